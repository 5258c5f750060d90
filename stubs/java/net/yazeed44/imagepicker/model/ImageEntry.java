package net.yazeed44.imagepicker.model;

/**
 * Stand-in for net.yazeed44.imagepicker.model.ImageEntry (yazeed44 MultiImagePicker): one picked
 * image, by the path of a file that holds it.
 */
public class ImageEntry {

    public final String path;

    public ImageEntry(String path) {
        this.path = path;
    }
}
