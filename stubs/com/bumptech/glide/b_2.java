// Stand-in for com.bumptech.glide.Glide under its shrunk name (see Glide).
package com.bumptech.glide;

public class b_2 extends Glide {
}
