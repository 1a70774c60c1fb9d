/*
 * Callback that shows a long toast with the graphic_quality_change string, using the context of
 * the GraphicsQualityItem it was built with, which runs it through a LooperThread.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.widget.Toast;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.R;

class GraphicsToastAction implements Callback {

    final GraphicsQualityItem item;

    GraphicsToastAction(GraphicsQualityItem item) {
        this.item = item;
    }

    @Override
    public void call() {
        Toast.makeText(item.context,
                R.string.graphic_quality_change,
                Toast.LENGTH_LONG).show();
    }

}
