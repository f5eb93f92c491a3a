package app.request

// Names under which this code uses Glide's request types.

typealias ImageRequestListener<T> = com.bumptech.glide.request.RequestListener<T>
