/*
 * Genre is an immutable value of three non-null strings: name, imageLink and code.
 * Intrinsics.checkParameterIsNotNull checks each one when the object is built. Two genres are
 * equal when all three strings match, and hashCode and toString use the same three fields in the
 * same order.
 */
package com.syvemex.soundation.soundation.c;

import kotlin.jvm.internal.Intrinsics;

public final class Genre {
    private final String name;
    private final String imageLink;
    private final String code;

    public Genre(String name, String imageLink, String code) {
        // Every check runs before any field is assigned, so a null argument stops construction
        // before any field is set.
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(imageLink, "imageLink");
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.name = name;
        this.imageLink = imageLink;
        this.code = code;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImageLink() {
        return this.imageLink;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * Identical references match at once. Otherwise only another Genre can match, and name,
     * imageLink and code are each compared through Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof Genre)) {
                Genre genre = (Genre) obj;
                if (Intrinsics.areEqual(this.name, genre.name) && Intrinsics.areEqual(this.imageLink, genre.imageLink) && Intrinsics.areEqual(this.code, genre.code)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the strings as ((name*31)+imageLink)*31+code, with a null field counted as 0.
        // For hashes 1, 2 and 3 this gives (1*31+2)*31+3 = 1026.
        int result;
        int result2 = 0;
        String str = this.name;
        if (str != null) {
            result = str.hashCode();
        } else {
            result = 0;
        }
        int result3 = result * 31;
        String str2 = this.imageLink;
        if (str2 != null) {
            result2 = str2.hashCode();
        }
        int result4 = (result3 + result2) * 31;
        String str3 = this.code;
        if (str3 != null) {
            return result4 + str3.hashCode();
        }
        return result4;
    }

    public String toString() {
        return "Genre(name=" + this.name + ", imageLink=" + this.imageLink + ", code=" + this.code + ")";
    }
}
