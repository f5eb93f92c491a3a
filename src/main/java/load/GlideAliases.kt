package load

// Names under which this code uses Glide's request types.

typealias DataSource = com.bumptech.glide.load.DataSource
