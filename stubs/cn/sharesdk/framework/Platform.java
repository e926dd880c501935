// Stand-in for ShareSDK's Platform (a sharing service, not rebuilt): no platform can be reached here, so every
// share is answered with an error through the listener.
package cn.sharesdk.framework;

public class Platform {
    public static class ShareParams {
        private String text;
        private String title;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }

    private final String name;
    private PlatformActionListener platformActionListener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    public void share(ShareParams params) {
        // With no listener the share is simply dropped; otherwise onError runs at once on the
        // caller's thread, while the real ShareSDK sends the share and answers only later.
        if (platformActionListener != null) {
            platformActionListener.onError(this, 9, new IllegalStateException(name + " is not available"));
        }
    }
}
