// Stand-in for MythicMobs' PlaceholderString: a text with nothing to fill in.
package io.lumine.mythic.api.skills.placeholders;

public class PlaceholderString {

    private final String text;

    public PlaceholderString(String text) {
        this.text = text;
    }

    public String get() {
        return text;
    }
}
