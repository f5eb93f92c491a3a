package app.target

// Names under which this code uses Glide's request types.

typealias ImageTarget<T> = com.bumptech.glide.request.target.Target<T>
