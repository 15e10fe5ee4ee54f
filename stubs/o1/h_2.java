// Stand-in for a Glide interface the shrinker merged into JsCommandBuilder; nothing is called through it.
package o1;

public interface h_2 {
}
