/*
 * Describes how a player is driven: an id and name plus an Actions set holding one string per
 * command (play, pause, mute, unmute, fullscreen, exit fullscreen, controls, no controls). Each
 * field is bound to a JSON key through SerializedName. getJsCodeActions supplies and stores a
 * default Actions of javascript: calls when none was loaded. Getter and setter names do not pair
 * by name; getJsCodeToId reads the field that setId writes, and getJsCodeToName reads the one
 * setName writes.
 */
package com.player.android.x.app.database.models.Channels;

import com.google.gson.annotations.SerializedName;

public class PlayerConfig {

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getJsCodeToId() {
        return id;
    }

    public void setId(String code) {
        this.id = code;
    }

    public String getJsCodeToName() {
        return name;
    }

    public void setName(String code) {
        this.name = code;
    }

    @SerializedName("actions")
    private Actions actions;

    /**
     * A null actions field, from JSON without an actions key or after setActions(null), is
     * replaced by eight javascript: strings and stored, so later calls return the same instance.
     * Each default calls the function that matches its slot; for example, the mute slot gets
     * javascript:mute() and the nocontrols slot gets javascript:nocontrols().
     */
    public Actions getJsCodeActions() {
        if (actions == null) {
            actions = new Actions(
                    "javascript:play()",
                    "javascript:pause()",
                    "javascript:mute()",
                    "javascript:unmute()",
                    "javascript:fullscreen()",
                    "javascript:exitfullscreen()",
                    "javascript:controls()",
                    "javascript:nocontrols()"
            );
        }
        return actions;
    }

    public void setActions(Actions jsCodeActions) {
        this.actions = jsCodeActions;
    }

    /**
     * Holds one string per player command, with no defaults at this level. The constructor takes
     * them positionally as play, pause, mute, unmute, fullscreen, exitfullscreen, controls,
     * nocontrols, so a caller that passes values in another order stores them in the wrong
     * commands. Each getter returns the stored string unchanged.
     */
    public static class Actions {
        @SerializedName("play")
        private String play;

        public Actions(String play, String pause, String mute, String unmute, String fullscreen, String exitfullscreen, String controls, String nocontrols) {
            this.play = play;
            this.pause = pause;
            this.mute = mute;
            this.unmute = unmute;
            this.fullscreen = fullscreen;
            this.exitfullscreen = exitfullscreen;
            this.controls = controls;
            this.nocontrols = nocontrols;
        }

        @SerializedName("pause")
        private String pause;

        @SerializedName("mute")
        private String mute;

        @SerializedName("unmute")
        private String unmute;

        @SerializedName("fullscreen")
        private String fullscreen;

        @SerializedName("exitfullscreen")
        private String exitfullscreen;

        @SerializedName("controls")
        private String controls;

        @SerializedName("nocontrols")
        private String nocontrols;

        /**
         * Getter names carry a JsCodeTo prefix while the setters use the bare command name, for
         * example getJsCodeToPlay pairs with setPlay.
         */
        public String getJsCodeToPlay() {
            return play;
        }

        public void setPlay(String code) {
            this.play = code;
        }

        public String getJsCodeToPause() {
            return pause;
        }

        public void setPause(String code) {
            this.pause = code;
        }

        public String getJsCodeToMute() {
            return mute;
        }

        public void setMute(String code) {
            this.mute = code;
        }

        public String getJsCodeToUnmute() {
            return unmute;
        }

        public void setUnmute(String code) {
            this.unmute = code;
        }

        public String getJsCodeToFullscreen() {
            return fullscreen;
        }

        public void setFullscreen(String code) {
            this.fullscreen = code;
        }

        public String getJsCodeToExitfullscreen() {
            return exitfullscreen;
        }

        public void setExitfullscreen(String code) {
            this.exitfullscreen = code;
        }

        public String getJsCodeToControls() {
            return controls;
        }

        public void setControls(String code) {
            this.controls = code;
        }

        public String getJsCodeToNocontrols() {
            return nocontrols;
        }

        public void setNocontrols(String code) {
            this.nocontrols = code;
        }
    }

}
