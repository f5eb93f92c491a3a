package l3

// Names under which this code uses Glide's request types.

typealias a_2 = com.bumptech.glide.load.DataSource
typealias DataSource = com.bumptech.glide.load.DataSource
