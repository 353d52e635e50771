/*
 * Holds optional text; toString gives that text when built with some, otherwise Object's default
 * form.
 */
package app.core;

public class TextHolder {
  public final int kind;
  public String text;
  public TextHolder(String text) { kind = 1; this.text = text; }
  public TextHolder() { kind = 0; }
  @Override
  public String toString () {
    switch (kind) {
      case 1:
        return text;
      default:
        return super.toString();
    }
  }

}
