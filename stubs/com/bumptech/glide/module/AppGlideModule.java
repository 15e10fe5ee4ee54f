// Stand-in for Glide's AppGlideModule; nothing in the app builds one.
package com.bumptech.glide.module;

public abstract class AppGlideModule {
}
