/*
 * Track is an immutable song record: title, publisher, a likes count and three string links. It
 * moves between Android components as a Parcelable. writeToParcel writes the six fields in a fixed
 * order, and TrackCreator reads them back in that same order into the constructor, which rejects
 * null strings. equals, hashCode and toString each cover all six fields.
 */
package com.syvemex.soundation.soundation.c;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Track implements Parcelable {
    /**
     * Android reads this static CREATOR field to rebuild Track objects from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new TrackCreator();
    private final String title;
    private final String publisher;
    private final int likes;
    private final String imageLink;
    private final String link;
    private final String path;

    public Track(String title, String publisher, int likes, String imageLink, String link, String path) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(publisher, "publisher");
        Intrinsics.checkParameterIsNotNull(imageLink, "imageLink");
        Intrinsics.checkParameterIsNotNull(link, "link");
        Intrinsics.checkParameterIsNotNull(path, "path");
        this.title = title;
        this.publisher = publisher;
        this.likes = likes;
        this.imageLink = imageLink;
        this.link = link;
        this.path = path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getLikes() {
        return this.likes;
    }

    public final String getImageLink() {
        return this.imageLink;
    }

    public final String getLink() {
        return this.link;
    }

    public int describeContents() {
        return 0;
    }

    public final String getPath() {
        return this.path;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof Track)) {
                Track track = (Track) obj;
                if (Intrinsics.areEqual(this.title, track.title) && Intrinsics.areEqual(this.publisher, track.publisher) && this.likes == track.likes && Intrinsics.areEqual(this.imageLink, track.imageLink) && Intrinsics.areEqual(this.link, track.link) && Intrinsics.areEqual(this.path, track.path)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six fields from left to right as h = h*31 + field, starting from the title
        // hash. likes is added as its int value and a null string counts as 0. For title hash 1,
        // publisher hash 2 and likes 5, the value before imageLink is ((1*31+2)*31+5)*31 = 31868.
        int result;
        int result2;
        String str = this.title;
        if (str != null) {
            result = str.hashCode();
        } else {
            result = 0;
        }
        int result4 = result * 31;
        String str2 = this.publisher;
        if (str2 != null) {
            result2 = str2.hashCode();
        } else {
            result2 = 0;
        }
        int result5 = (((result4 + result2) * 31) + likes) * 31;
        String str3 = this.imageLink;
        if (str3 != null) {
            result5 = (result5 + str3.hashCode()) * 31;
        } else {
            result5 = result5 * 31;
        }
        String str4 = this.link;
        if (str4 != null) {
            result5 = (result5 + str4.hashCode()) * 31;
        } else {
            result5 = result5 * 31;
        }
        String str5 = this.path;
        if (str5 != null) {
            return result5 + str5.hashCode();
        }
        return result5;
    }

    public String toString() {
        return "Track(title=" + this.title + ", publisher=" + this.publisher + ", likes=" + this.likes + ", imageLink=" + this.imageLink + ", link=" + this.link + ", path=" + this.path + ")";
    }

    /**
     * The write order here must match the read order in createFromParcel. Changing one without the
     * other puts values into the wrong fields, and moving likes among the strings would misread
     * the stream.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.publisher);
        parcel.writeInt(this.likes);
        parcel.writeString(this.imageLink);
        parcel.writeString(this.link);
        parcel.writeString(this.path);
    }

    public static final class TrackCreator implements Parcelable.Creator {
        public TrackCreator() {
        }

        /**
         * A string read back as null would fail the constructor's null check. The parcel must
         * therefore come from writeToParcel, whose fields are all non-null.
         */
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            return new Track(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final Object[] newArray(int i) {
            return new Track[i];
        }
    }
}
