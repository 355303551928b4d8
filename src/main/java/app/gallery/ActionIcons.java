/*
 * Holds three shared icon slots built once when the class is initialised: close, download and
 * share. Each is a q1.h_2 that wraps its content function together with a fixed integer key and
 * false.
 */
package app.gallery;

public final class ActionIcons {
    public static final q1.h_2 closeIcon;
    public static final q1.h_2 downloadIcon;
    public static final q1.h_2 shareIcon;

    static {
        CloseIconContent closeIconContent = new CloseIconContent();
        closeIcon = new q1.h_2(-113145187, false, closeIconContent);
        DownloadIconContent downloadIconContent = new DownloadIconContent();
        downloadIcon = new q1.h_2(400889164, false, downloadIconContent);
        ShareIconContent shareIconContent = new ShareIconContent();
        shareIcon = new q1.h_2(1845037315, false, shareIconContent);
    }
}
