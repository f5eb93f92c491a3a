package app.source

// Names under which this code uses Glide's request types.

typealias DataSource = com.bumptech.glide.load.DataSource
typealias ImageDataSource = com.bumptech.glide.load.DataSource
