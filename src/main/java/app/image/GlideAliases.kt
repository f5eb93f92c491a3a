package app.image

// Names under which this code uses Glide's request types.

typealias DataSource = com.bumptech.glide.load.DataSource
typealias ImageRequestListener<T> = com.bumptech.glide.request.RequestListener<T>
typealias ImageTarget<T> = com.bumptech.glide.request.target.Target<T>
