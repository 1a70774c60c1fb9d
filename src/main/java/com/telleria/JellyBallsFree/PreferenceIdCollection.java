/*
 * Persists lists of integer ids as comma-separated strings in the SameDroid2Prefs store, and
 * writes fixed game-state values there. addIdToPreference reads the list under a key, replaces or
 * appends one id with an optional g marker, rebuilds the string and commits it. The other two
 * methods fill a caller-supplied editor and commit it at once.
 */
package com.telleria.JellyBallsFree;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferenceIdCollection {
   // Stores ids as a comma separated list; a trailing "g" marks an id saved with mode 3.
   public static void addIdToPreference(Context context, String key, int id, int mode, boolean overwrite) {
      SharedPreferences prefs = context.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE);

      StringBuilder builder;
      try {
         // split drops trailing empty strings, so a stored value like "3,5g," yields just
         // ["3","5g"].
         String[] ids = prefs.getString(key, "").split(",");
         String result = "";
         int index;
         int i;
         if(ids.length > 0 && ids[0] != "") {
            boolean marked = false;
            int parsedId = -1;
            int pos = 0;

            int foundIndex;
            // The labelled block is a linear search. Breaking out of the while means the id was
            // found at pos, while break search skips the found handling and leaves foundIndex at
            // -1.
            search: {
               while(true) {
                  if(pos >= ids.length) {
                     foundIndex = -1;
                     break search;
                  }

                  // An entry ending in g is parsed without its marker and flagged. An entry that
                  // is not a number makes parseInt throw, and the catch below logs it and saves
                  // nothing.
                  if(ids[pos].endsWith("g")) {
                     parsedId = Integer.parseInt(ids[pos].substring(0, ids[pos].length() - 1));
                     marked = true;
                  } else if(!ids[pos].equals("")) {
                     parsedId = Integer.parseInt(ids[pos]);
                     marked = false;
                  }

                  if(parsedId == id) {
                     break;
                  }

                  ++pos;
               }

               // An id already stored with the g marker stays as it is unless overwrite is set;
               // returning here writes nothing.
               if(marked && !overwrite) {
                  return;
               }

               // Emptying the slot lets the id be rewritten in place below, with or without the
               // marker: "3,5g" with id 5, overwrite true and mode 1 becomes "3,5".
               ids[pos] = "";
               foundIndex = pos;
            }

            index = foundIndex;
            // A new id is appended to the last entry after a comma, so "3,5g" plus id 7 in mode 3
            // becomes "3,5g,7g".
            if(foundIndex == -1) {
               index = ids.length - 1;
               builder = new StringBuilder(String.valueOf(ids[index]));
               builder.append(",");
               ids[index] = builder.toString();
            }

            builder = new StringBuilder(String.valueOf(ids[index]));
            builder.append(Integer.toString(id));
            ids[index] = builder.toString();
            if(mode == 3) {
               builder = new StringBuilder(String.valueOf(ids[index]));
               builder.append("g");
               ids[index] = builder.toString();
            }

            // Rejoins the entries with commas and adds no trailing comma, unlike the new-list
            // branch.
            for(i = 0; i < ids.length; ++i) {
               if(i > 0) {
                  builder = new StringBuilder(String.valueOf(result));
                  builder.append(",");
                  builder.append(ids[i]);
                  ids[i] = builder.toString();
                  result = ids[i];
               } else {
                  result = ids[i];
               }
            }
         } else {
            // A new list holds the id, an optional g and then a comma, so id 4 in mode 3 saves
            // "4g,".
            result = Integer.toString(id);
            if(mode == 3) {
               builder = new StringBuilder(String.valueOf(result));
               builder.append("g");
               result = builder.toString();
            }

            builder = new StringBuilder(String.valueOf(result));
            builder.append(",");
            result = builder.toString();
         }

         StringBuilder logBuilder = new StringBuilder("PreferenceIdCollection: lReturnString: ");
         logBuilder.append(result);
         Log.i("PreferenceIdColl", logBuilder.toString());
         SharedPreferences.Editor editor = prefs.edit();
         editor.putString(key, result);
         editor.commit();
      } catch (Exception e) {
         Log.e("SameDroid2: PreferenceIdCollection", "Something goes wrong during saving lvl miniatures state, save faild");
      }

   }

   /**
    * Overwrites the stored game-state keys with fixed starting values and commits them together.
    */
   public static void saveDefaultGameState(SharedPreferences.Editor editor) {
      Log.i("SameDroid2: PreferenceIdColl", "saveDefaultSafeGameState2Pref() is runned!");
      editor.putInt("BaseLogic_game_state_id", 1);
      editor.putString("GameMode_grid_balls", "");
      editor.putInt("panel_lvl_numb", 1);
      editor.putInt("ScoreManager_overall_score", 2);
      editor.putInt("ScoreManager_end_lvl_score", 5);
      editor.putInt("ScoreManager_start_lvl_score", 1);
      editor.putInt("ScoreManager_lvl_numb", 1);
      editor.putInt("ContinousClock_clock_time_left", 5);
      editor.putBoolean("ClockCeiling_start_drop_finish", true);
      editor.putInt("ClockCeiling_start_drop_counter", 5);
      editor.putInt("ClockCeiling_start_drop_count", 5);
      editor.putInt("ClockCeiling_counter_2_drop", 5);
      editor.putInt("ClockCeiling_numb_of_count_2_drop_on_lvl", 5);
      editor.putInt("Shield_grid_from_up", 4);
      editor.commit();
   }

   /**
    * Changes only the state id, to the same value saveDefaultGameState writes, and leaves the
    * level and score keys as they were.
    */
   public static void resetGameStateToMenu(SharedPreferences.Editor editor) {
      Log.i("SameDroid2: PreferenceIdColl", "changeGameState2Menu is runned");
      editor.putInt("BaseLogic_game_state_id", 1);
      editor.commit();
   }
}
