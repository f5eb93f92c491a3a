package d4

// Names under which this code uses Glide's request types.

typealias g_2<T> = com.bumptech.glide.request.target.Target<T>
typealias ImageTarget<T> = com.bumptech.glide.request.target.Target<T>
