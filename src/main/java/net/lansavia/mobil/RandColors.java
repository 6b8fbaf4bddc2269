package net.lansavia.mobil;

import java.util.Random;

/**
 * The palette that slide backgrounds and category labels are picked from.
 */
public class RandColors {

    private int[] colors = {R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5, R.color.color6};

    /**
     * Returns a colour resource ID, not a colour value; resolve it with ContextCompat.getColor.
     */
    public int getRandomColor() {
        return colors[new Random().nextInt(colors.length)];
    }
}
