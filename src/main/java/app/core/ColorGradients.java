/*
 * Shared factories that turn a value and a start..end range into a GradientColor by interpolating
 * channel values between 0 and 255 with MathUtils.interpolate.
 */
package app.core;

public class ColorGradients {
   /**
    * Red stays at 255 while green runs from 0 toward 255 across start..end. Here the constructor
    * gets a third argument, true, unlike the GradientColor.of calls below.
    */
   public static final TripleFloatFactory warmGradient =
           new TripleFloatFactory() {
               @Override
               public GradientColor create(float value, float start, float end) {
                   int green = MathUtils.interpolate(0, 255, start, end, value);
                   return new GradientColor(255, green, true);
               }
           };

    public static final TripleFloatFactory redFade =
            new TripleFloatFactory() {
               @Override
               public GradientColor create(float value, float start, float end) {
                  // Red runs from 255 toward 0 across the range, while the second argument stays
                  // at 255.
                  int red = MathUtils.interpolate(255, 0, start, end, value);
                  return GradientColor.of(red, 255);
               }
            };
    public static final TripleFloatFactory redGreenBlend =
            new TripleFloatFactory() {
                @Override
                public GradientColor create(float value, float start, float end) {
                   int red = MathUtils.interpolate(255, 0, start, end, value);
                   int green = MathUtils.interpolate(0, 255, start, end, value);
                   return GradientColor.of(red, green);
                }
            };

    public static final TripleFloatFactory redGreenBlendMid =
            new TripleFloatFactory() {
                @Override
                public GradientColor create(float value, float start, float end) {
                  // The split point comes from ScaleMath.scaleValue with factor 0.35. Red then
                  // fades over start..mid and green rises over mid..end, instead of both spanning
                  // the whole range.
                  float mid = ScaleMath.scaleValue(end, start, 0.35F, start);
                  int red = MathUtils.interpolate(255, 0, start, mid, value);
                  int green = MathUtils.interpolate(0, 255, mid, end, value);
                  return GradientColor.of(red, green);
                }
            };
}
