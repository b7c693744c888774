/*
 * Each game status overrides toString with a Russian display label, so the text shown differs from
 * the constant names used in code.
 */
package custom.api.features.game;

public enum GameStatus {
    WAITING() {
        @Override
        public String toString() {
            return "Ждём игроков";
        }
    },
    STARTING() {
        @Override
        public String toString() {
            return "В процессе запуска";
        }
    },
    STOPPING() {
        @Override
        public String toString() {
            return "В процессе остановки";
        }
    },
    INGAME() {
        @Override
        public String toString() {
            return "Запущена";
        }
    };
}
