package com.single.mod.core.moduiconfig;

import java.util.List;

/**
 * Mod UI configuration; holds the game save items and their copy rules.
 */
public final class ModUiConfig {
    /**
     * The rules list is kept as passed, not copied.
     */
    public static final class GameSaveItem {
        public final int id;
        public final List<Rule> rules;

        public GameSaveItem(int id, List<Rule> rules) {
            this.id = id;
            this.rules = rules;
        }

        /** Where a save file lives (path) and where it is copied to (targetPath). */
        public static final class Rule {
            public final String type;
            public final String mode;
            public final String path;
            public final String targetPath;

            /**
             * No field is checked, so any of them may be null.
             */
            public Rule(String type, String mode, String path, String targetPath) {
                this.type = type;
                this.mode = mode;
                this.path = path;
                this.targetPath = targetPath;
            }

            /**
             * The new Rule is built from the arguments alone. Nothing is taken from this instance.
             */
            public Rule copy(String type, String mode, String path, String targetPath) {
                return new Rule(type, mode, path, targetPath);
            }
        }
    }
}
