package c4

// Names under which this code uses Glide's request types.

typealias f_2<T> = com.bumptech.glide.request.RequestListener<T>
typealias ImageRequestListener<T> = com.bumptech.glide.request.RequestListener<T>
