// Stand-in for Google Play services' Google+ person.
package com.google.android.gms.plus.model.people;

public class Person {
    private final String id;
    private final String displayName;
    private final Image image;

    public Person(String id, String displayName, String imageUrl) {
        this.id = id;
        this.displayName = displayName;
        this.image = new Image(imageUrl);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Image getImage() {
        return image;
    }

    /**
     * Built from the id; the library returns the server's profile URL.
     */
    public String getUrl() {
        return "https://plus.google.com/" + id;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
