// Stand-in for com.bumptech.glide.signature.ObjectKey (nothing is cached, so it keys nothing).
package com.bumptech.glide.signature;

public class ObjectKey {
    public ObjectKey(Object object) {
    }
}
