/*
 * Callback interface that receives an ImageLoadState through its single onState method.
 */
package app.image.painter;

public interface StateConsumer {
    void onState(ImageLoadState imageLoadState);
}
