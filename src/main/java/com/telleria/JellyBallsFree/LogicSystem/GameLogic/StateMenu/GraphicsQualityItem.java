/*
 * Menu entry that toggles the graphics quality in GameSettings between 1 and 2 and announces the
 * change with a toast run on a LooperThread. It labels quality 1 as high and 2 as low; quality 2
 * is also the value SlideAnimator checks to skip its slide motion.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.content.Context;

import com.telleria.JellyBallsFree.LooperThread;
import com.telleria.JellyBallsFree.settings.GameSettings;

public class GraphicsQualityItem extends MenuItem {

    Context context;

    public GraphicsQualityItem(Context context, int id, float x, float y, float width,
                           float height, int direction, float offset) {
        super(id, x, y, width, height, direction, offset);

        this.context = context;
    }

    private void applyGraphicsQuality() {
        GameSettings settings = GameSettings.getInstance();

        // Reads the static getter but writes through the instance under the DETAILS key; a quality
        // other than 1 or 2 is left as it is, though the toast still runs.
        switch (GameSettings.getGraphicQuality()) {
            case 1:
                // lowering
                settings.setGraphicQuality("DETAILS", 2);
                break;

            case 2:
                // increasing
                settings.setGraphicQuality("DETAILS", 1);
                break;

            default:
                break;
        }

        // notify the user about the change
        new LooperThread(new GraphicsToastAction(this)).start();

        System.gc();
    }

    @Override
    protected void onSelect() {
        applyGraphicsQuality();
    }

    @Override
    protected String getLabel() {
        String key = null;

        GameSettings.getInstance();
        int quality = GameSettings.getGraphicQuality();

        switch (quality) {
            case 1:
                key = "menu-graphic-high";
                break;

            case 2:
                key = "menu-graphic-low";
                break;

            // Unknown quality values display as high.
            default:
                key = "menu-graphic-high";
        }

        return key;
    }

}
