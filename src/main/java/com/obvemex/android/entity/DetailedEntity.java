package com.obvemex.android.entity;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A news article, program video or gallery as its detail screen shows it. For a gallery it also
 * keeps the current slide: previous and next step one slide and stop at the first and last, with
 * no wrap-around.
 */
public class DetailedEntity {
    private long id;
    private String title;
    private String imageUrl;
    private Bitmap bitmap;
    private String modifiedDate;
    private String author;
    private String fullText;
    private String intro;
    private String url;
    private String mobileVideo;
    private String mobileVideoCDN;
    private String mobileVideoCDNAndroid;
    private String webVideo;
    /**
     * Empty until set, so a screen can read its size before the details arrive.
     */
    private List<GalleryImagesSlider> slider = new ArrayList<>();
    /**
     * setSlider leaves this index as it is, so it must stay below the new slider's size.
     */
    private int currentIndex;

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getFullText() {
        return fullText;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMobileVideo() {
        return mobileVideo;
    }

    public void setMobileVideo(String mobileVideo) {
        this.mobileVideo = mobileVideo;
    }

    public String getMobileVideoCDN() {
        return mobileVideoCDN;
    }

    public void setMobileVideoCDN(String mobileVideoCDN) {
        this.mobileVideoCDN = mobileVideoCDN;
    }

    public void setMobileVideoCDNAndroid(String mobileVideoCDNAndroid) {
        this.mobileVideoCDNAndroid = mobileVideoCDNAndroid;
    }

    public void setWebVideo(String webVideo) {
        this.webVideo = webVideo;
    }

    public List<GalleryImagesSlider> getSlider() {
        return slider;
    }

    public void setSlider(List<GalleryImagesSlider> slider) {
        // Must not be null: getCurrent, getNext and the URL lookups read it directly.
        this.slider = slider;
    }

    /**
     * Zero-based index of the current slide; 0 until previous or next moves it.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * The slide at the current index; the slider must not be empty.
     */
    public GalleryImagesSlider getCurrent() {
        // An empty slider throws IndexOutOfBoundsException here, since the index is 0.
        return slider.get(currentIndex);
    }

    /**
     * Moves to the following slide and returns it, or returns null and stays on the last one.
     */
    public GalleryImagesSlider getNext() {
        // With 3 slides at index 2, this returns null and the index stays at 2. With no slides, 0
        // < -1 is false and it returns null.
        if (currentIndex < slider.size() - 1) {
            currentIndex++;
            return slider.get(currentIndex);
        }
        return null;
    }

    /**
     * Moves to the preceding slide and returns it, or returns null and stays on the first one.
     */
    public GalleryImagesSlider getPrevious() {
        // At index 0, this returns null and the index does not move.
        if (currentIndex > 0) {
            currentIndex--;
            return slider.get(currentIndex);
        }
        return null;
    }

    public boolean sliderHasTheUrl(String url) {
        for (GalleryImagesSlider slide : slider) {
            // url must not be null. A slide with a null URL simply does not match.
            if (url.equals(slide.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the bitmap to every slide with that URL, since one image can appear more than once.
     */
    public void setSliderImage(String url, Bitmap image) {
        for (GalleryImagesSlider slide : slider) {
            // No early return: every slide with this URL gets the bitmap.
            if (url.equals(slide.getUrl())) {
                slide.setImage(image);
            }
        }
    }
}
