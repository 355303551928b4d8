package app.source

/**
 * Where a loaded image came from: the in-memory bitmap cache, the disk cache or the network.
 * The fade-in runs only for images that did not come from memory.
 */
enum class ImageSource {
    MEMORY,
    DISK,
    NETWORK,
}
