// Stand-in for com.github.dhaval2404.imagepicker.constant.ImageProvider.
package imagesource;

public enum ImageSource {
    GALLERY
}
