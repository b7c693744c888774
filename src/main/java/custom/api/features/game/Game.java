/*
 * Runs one minigame arena. The inner builder configures and checks the game, prepares the seasonal
 * waiting lobby, maps the arena region and registers the game; players then join into the lobby,
 * each with their own scoreboard. The status moves from WAITING to STARTING, INGAME, STOPPING and
 * back to WAITING. start sends players or teams to spawn points by index. stop plays winner
 * fireworks once a second, then restores the arena, returns everyone to the lobby and resets
 * teams. removeFromGame uses the remaining count and the status to decide whether to halt the
 * countdown, name the last player winner or stop the game, while the scoreboard handlers read the
 * shared players list, status and timers on each refresh.
 */
package custom.api.features.game;

import custom.api.Storage;
import custom.api.features.UtilDate;
import custom.api.features.UtilFirework;
import custom.api.features.UtilGame;
import custom.api.features.UtilLang;
import custom.api.features.UtilMath;
import custom.api.features.UtilMeta;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilScoreboard;
import custom.api.features.UtilSound;
import custom.api.features.UtilTeam;
import custom.api.features.UtilWorld;
import custom.api.features.events.MinigamePlayerLeaveEvent;
import custom.api.features.events.MinigamePlayerTeleportToArenaEvent;
import custom.api.features.events.MinigamePlayerTeleportToLobbyEvent;
import custom.api.features.game.teams.GameTeam;
import custom.api.features.game.timers.GameStartTimer;
import custom.api.features.game.timers.GameStopTimer;
import custom.api.features.playermeta.GameMeta;
import custom.api.features.scoreboard.common.EntryBuilder;
import custom.api.features.scoreboard.common.animate.HighlightedString;
import custom.api.features.scoreboard.type.Entry;
import custom.api.features.scoreboard.type.InGameScoreboardHandler;
import custom.api.features.scoreboard.type.Scoreboard;
import custom.api.features.scoreboard.type.ScoreboardHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * The inner builder writes its configuration straight into these fields, and a successful build
 * registers the finished game with UtilGame.
 */
public class Game {

    /**
     * Join order matters: in solo mode start sends the player at index i to spawn point i, and
     * every board shows this list's size against maxPlayers.
     */
    private List<Player> players = new ArrayList<>();
    private GameStatus status = GameStatus.WAITING;

    /**
     * These flags are only returned through the isAllowedTo getters and nothing in this class
     * checks them, so enforcing them is up to whoever calls those getters.
     */
    private boolean canDamage = false;
    private boolean canBreakBlocks = false;
    private boolean canPlaceBlocks = false;
    private boolean canLooseFoodLevel = false;
    private boolean canPickupItems = false;
    private boolean canDropItems = false;

    /**
     * removeFromGame compares the remaining player count against this to decide whether to stop
     * the waiting countdown.
     */
    private int minPlayers = 1;
    /**
     * setPlayersSpawnPoints replaces this default, and addPlayerToGame ignores joins once the list
     * reaches it.
     */
    private int maxPlayers = 4;

    /**
     * Set by setLobby. Players are teleported here on join and at stop's cleanup, and fully dead
     * players respawn here. The seasonal lobby region is loaded and cleared at this location.
     */
    public Location lobby;
    /**
     * start uses it by index, one entry per player or team, and respawnPlayer picks from it at
     * random.
     */
    private List<Location> arenaSpawnList;

    private String gameName = "Game";
    /**
     * This name is shown on every board and is also the key under which build maps the arena
     * region and stop restores it.
     */
    private String arenaName = "Arena";
    private String arenaAuthor = "Nobody";

    /**
     * Created with the game itself; this class reads only its isStarted flag and counter, for the
     * waiting board.
     */
    public GameStartTimer startTimer = new GameStartTimer(this);
    /**
     * Stays null until setPlayTime is called. build rejects the game without it because start,
     * stop and the in-game board all use it.
     */
    public GameStopTimer stopTimer;

    /**
     * Corner A of the arena region that build maps. If all three coordinates are zero the corner
     * counts as unset and build rejects it.
     */
    private int restoreAX = 0;
    private int restoreAY = 0;
    private int restoreAZ = 0;
    /**
     * Corner B of the arena region, with the same all-zero rule as corner A.
     */
    private int restoreBX = 0;
    private int restoreBY = 0;
    private int restoreBZ = 0;

    /**
     * Filled through addWinner. stop plays fireworks while this list has entries and clears it
     * when they are done.
     */
    private List<Player> winners = new ArrayList<>();

    /**
     * arenaGM is applied at start and lobbyGM at stop's cleanup; build requires both.
     */
    private GameMode lobbyGM;
    private GameMode arenaGM;
    /**
     * Supplies the middle section of the in-game board, between the timer header and the arena
     * footer.
     */
    private InGameScoreboardHandler inGameHandler;

    /**
     * addPlayerToGame sets each key and its value on every joining player's meta.
     */
    private HashMap<String, GameMeta> defaultMeta = new HashMap<>();

    /**
     * Each player's board while in the game; deactivated when he leaves it.
     */
    private HashMap<Player, Scoreboard> boards = new HashMap<>();

    /**
     * In team mode, maxPlayers is spawn count times maxTeamPlayers, joins are put into teams, and
     * start gives each team one spawn point.
     */
    private boolean isTeamMode = false;
    private int maxTeamPlayers = 0;

    /**
     * The setters write into the enclosing Game rather than into builder fields, so the object
     * build returns is the one configured here.
     */
    public class builder {

        public builder setMaxTeamPlayers(int value) {
            maxTeamPlayers = value;
            return this;
        }

        public builder setTeamModeEnabled(boolean enabled) {
            isTeamMode = enabled;
            return this;
        }

        public builder setHandler(InGameScoreboardHandler handler) {
            inGameHandler = handler;
            return this;
        }

        public builder setInGameGM(GameMode mode) {
            arenaGM = mode;
            return this;
        }

        public builder setLobbyGM(GameMode mode) {
            lobbyGM = mode;
            return this;
        }

        public builder setCanDamage(boolean can) {
            canDamage = can;
            return this;
        }

        public builder setCanBreak(boolean can) {
            canBreakBlocks = can;
            return this;
        }

        public builder setCanPlace(boolean can) {
            canPlaceBlocks = can;
            return this;
        }

        public builder setMinPlayersCount(int value) {
            minPlayers = value;
            return this;
        }

        public builder setLobby(Location loc) {
            lobby = loc;
            return this;
        }

        public builder setPlayersSpawnPoints(List<Location> list) {
            arenaSpawnList = list;
            // The capacity uses isTeamMode and maxTeamPlayers as they stand at this call, so
            // setTeamModeEnabled and setMaxTeamPlayers must be called first. For example, 4 spawns
            // with 2 per team gives 8, but the same call made before those setters gives 4.
            maxPlayers = isTeamMode ? list.size() * maxTeamPlayers : list.size();
            return this;
        }

        public builder setMiniGameName(String name) {
            gameName = name;
            return this;
        }

        public builder setArenaName(String name) {
            arenaName = name;
            return this;
        }

        public builder setArenaAuthor(String name) {
            arenaAuthor = name;
            return this;
        }

        public builder setPlayTime(int value) {
            // Each call replaces the stop timer with a new one bound to this game, so the last
            // play time set wins.
            stopTimer = new GameStopTimer(Game.this, value);
            return this;
        }

        public builder setCanLooseFoodLevel(boolean can) {
            canLooseFoodLevel = can;
            return this;
        }

        public builder setCanDropItems(boolean can) {
            canDropItems = can;
            return this;
        }

        public builder setCanPickupItems(boolean can) {
            canPickupItems = can;
            return this;
        }

        public builder setRecoveryPointA(int x, int y, int z) {
            restoreAX = x;
            restoreAY = y;
            restoreAZ = z;
            return this;
        }

        public builder setRecoveryPointB(int x, int y, int z) {
            restoreBX = x;
            restoreBY = y;
            restoreBZ = z;
            return this;
        }

        public builder setMetaDefaults(String key, GameMeta meta) {
            // Setting the same key again keeps only the latest meta.
            defaultMeta.put(key, meta);
            return this;
        }

        /**
         * Reports every missing setting before giving up, and returns null if any is missing, so
         * callers must check the result.
         */
        public Game build() {

            boolean isHaveErrors = false;

            if (arenaSpawnList == null) {
                System.out.println("======================================");
                System.out.println("Building ERROR!");
                System.out.println("Please specify arenaSpawnList via setPlayersSpawnPoints function");
                System.out.println("======================================");
                isHaveErrors = true;
            }

            if (lobby == null) {
                System.out.println("======================================");
                System.out.println("Building ERROR!");
                System.out.println("Please specify lobby via setLobby function");
                System.out.println("======================================");
                isHaveErrors = true;
            }

            if (arenaGM == null) {
                System.out.println("======================================");
                System.out.println("Building ERROR!");
                System.out.println("Please specify arenaGM via setInGameGM function");
                System.out.println("======================================");
                isHaveErrors = true;
            }

            if (lobbyGM == null) {
                System.out.println("======================================");
                System.out.println("Building ERROR!");
                System.out.println("Please specify lobbyGM via setLobbyGM function");
                System.out.println("======================================");
                isHaveErrors = true;
            }

            if (stopTimer == null) {
                System.out.println("======================================");
                System.out.println("Building ERROR!");
                System.out.println("Please specify playTime via setPlayTime function");
                System.out.println("======================================");
                isHaveErrors = true;
            }

            if (inGameHandler == null) {
                System.out.println("======================================");
                System.out.println("Building ERROR!");
                System.out.println("Please specify inGameHandler via setHandler function");
                System.out.println("======================================");
                isHaveErrors = true;
            }

            // Only an all-zero triple is treated as missing, so a corner at exactly 0,0,0 is
            // rejected too.
            if (restoreAX == 0 && restoreAY == 0 && restoreAZ == 0) {
                System.out.println("======================================");
                System.out.println("Building ERROR!");
                System.out.println("Please specify world recovery point A via setRecoveryPointA function");
                System.out.println("======================================");
                isHaveErrors = true;
            }

            if (restoreBX == 0 && restoreBY == 0 && restoreBZ == 0) {
                System.out.println("======================================");
                System.out.println("Building ERROR!");
                System.out.println("Please specify world recovery point B via setRecoveryPointB function");
                System.out.println("======================================");
                isHaveErrors = true;
            }

            // Checked only in team mode; with 0 per team, setPlayersSpawnPoints would also have
            // set maxPlayers to 0.
            if (isTeamMode && maxTeamPlayers == 0) {
                System.out.println("======================================");
                System.out.println("Building ERROR!");
                System.out.println("Please specify maxTeamPlayers via setMaxTeamPlayers function");
                System.out.println("======================================");
                isHaveErrors = true;
            }

            if (!isHaveErrors) {

                // Loads the waiting-lobby structure for the season of the current month. start
                // clears the same region and stop loads it again, so it exists while players wait
                // but not during a round.
                UtilWorld.loadPartOfWorld(lobby, "waitlobby_" + UtilDate.getSeason(UtilDate.getMonth()));

                // Maps the region between corners A and B under arenaName; stop's restoreWorld
                // uses the same name to reset the arena after each round.
                UtilWorld.mapWorld(arenaName, lobby.getWorld(), restoreAX, restoreAY, restoreAZ, restoreBX, restoreBY, restoreBZ);

                System.out.println("======================================");
                System.out.println("MiniGame '" +  gameName + "' builded!");
                System.out.println("======================================");

                // Registration happens only on success, so a failed build registers nothing.
                UtilGame.addMiniGame(Game.this);

                return Game.this;
            }

            return null;
        }

        /**
         * Private, so outside code gets a builder only from newBuilder, though the enclosing class
         * can still create one.
         */
        private builder() {

        }

    }

    public static builder newBuilder() {
        // Binds the builder to a fresh Game whose field initializers have already set the WAITING
        // status and a start timer.
        return new Game().new builder();
    }

    public int minPlayers() {
        return minPlayers;
    }

    public int maxPlayers() {
        return maxPlayers;
    }

    public int players() {
        // Returns the count only; getPlayers returns the list itself.
        return players.size();
    }

    /**
     * A player who is not fully dead comes back at a random arena spawn, and a fully dead one at
     * the lobby. ghostTimeTicks and the flag are passed to UtilPlayer unchanged.
     */
    public void respawnPlayer(Player p, int ghostTimeTicks, boolean isFullyDied) {
        if (!isFullyDied) {
            UtilPlayer.respawnPlayer(p, arenaSpawnList.get((int) UtilMath.getRandom(0, arenaSpawnList.size())), ghostTimeTicks, isFullyDied);
        } else {
            UtilPlayer.respawnPlayer(p, lobby, ghostTimeTicks, isFullyDied);
        }
    }

    public void addPlayerToGame(Player p) {
        // When the game is full the join is ignored without notice. Only the size is checked here;
        // status and existing membership are not.
        if (players.size() >= maxPlayers) return;

        players.add(p);
        // The same GameMeta objects held in defaultMeta are passed for every joining player,
        // before the teleport and reset.
        for (String key : defaultMeta.keySet()) {
            UtilMeta.setPlayerMeta(p, key, defaultMeta.get(key));
        }
        // Players are invulnerable while in the lobby. start and removeFromGame turn this off, and
        // stop's cleanup turns it back on.
        p.setInvulnerable(true);
        p.teleport(lobby);
        p.setHealth(p.getMaxHealth());
        p.setFireTicks(0);
        p.setFoodLevel(20);
        p.getInventory().clear();

        if (isTeamMode) {
            // UtilTeam chooses the team, with maxTeamPlayers as the size cap.
            UtilTeam.putPlayerToSmallestTeam(p, maxTeamPlayers);
        }

        // Each player gets their own board, and its handler reads the live game state on every
        // refresh, so the layout follows status changes without rebuilding. It is kept in boards
        // so removeFromGame can deactivate it.
        boards.put(p, UtilScoreboard.createScoreboard(p).setHandler(new ScoreboardHandler() {

            // This is a field of each handler instance, so every player's title animates on its
            // own, and each getTitle call moves it one step.
            private final HighlightedString minigameTitle = new HighlightedString(gameName, "&6", "&e");

            @Override
            public String getTitle(Player player) {
                return "&8&l>>&r " + minigameTitle.next();
            }

            @Override
            public List<Entry> getEntries(Player player) {

                // The in-game board has three parts: a header with the player count and timer, the
                // game handler's own entries, and the arena footer, positioned from top to bottom.
                if (status.equals(GameStatus.INGAME)) {

                    // The stop timer's counter is read as seconds. For example, 3725 gives 1 hour,
                    // 2 minutes and 5 seconds, shown as 01:02:05.
                    long totalSecs = stopTimer.counter;
                    long hours = totalSecs / 3600;
                    long minutes = (totalSecs % 3600) / 60;
                    long seconds = totalSecs % 60;

                    String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);

                    List<Entry> board = new ArrayList<>();

                    List<Entry> firstPart = new EntryBuilder()
                            .blank()
                            .next("&f\u0420\ufffd\u0420\u0456\u0421\u0402\u0420\u0455\u0420\u0454\u0420\u0455\u0420\u0406: &e" + players.size() + "/" + maxPlayers)
                            .next("&f\u0420\u201d\u0420\u0455 \u0420\u0454\u0420\u0455\u0420\u0405\u0421\u2020\u0420\u00b0: &e" + timeString)
                            .blank()
                            .build();

                    // The handler's list can vary in length, so positions are computed below
                    // instead of being fixed.
                    List<Entry> midPart = inGameHandler.getEntries(player);

                    List<Entry> secondPart = new EntryBuilder()
                            .blank()
                            .next("&f\u0420\u0459\u0420\u00b0\u0421\u0402\u0421\u201a\u0420\u00b0: &a" + arenaName)
                            .next("&f\u0420\u0452\u0420\u0406\u0421\u201a\u0420\u0455\u0421\u0402: &a" + arenaAuthor)
                            .blank()
                            .next("&eBlockHaven Server")
                            .build();

                    // This is the highest position; subtracting one puts the last entry at 0. For
                    // example, parts of 4, 3 and 5 entries give 11, so the first entry gets 11 and
                    // the last gets 0.
                    int fullBoardSize = firstPart.size() + midPart.size() + secondPart.size() - 1;

                    for (Entry e : firstPart) {
                        // board.size() counts the entries already placed, so each entry sits one
                        // position below the previous one across all three parts.
                        e.setPosition(fullBoardSize - board.size());
                        board.add(e);
                    }

                    for (Entry e : midPart) {
                        e.setPosition(fullBoardSize - board.size());
                        board.add(e);
                    }

                    for (Entry e : secondPart) {
                        e.setPosition(fullBoardSize - board.size());
                        board.add(e);
                    }

                    return board;
                }

                if (status.equals(GameStatus.WAITING)) {

                    // While the countdown runs, the board shows the time left to start; otherwise
                    // it shows how many more players are needed.
                    if (startTimer.isStarted) {
                        return new EntryBuilder()
                                .blank()
                                .next("&f\u0420\ufffd\u0420\u0456\u0421\u0402\u0420\u0455\u0420\u0454\u0420\u0455\u0420\u0406: &e" + players.size() + "/" + maxPlayers)
                                .next("&f\u0420\u040e\u0421\u201a\u0420\u00b0\u0421\u0402\u0421\u201a \u0421\u2021\u0420\u00b5\u0421\u0402\u0420\u00b5\u0420\u00b7: &e" + UtilLang.choosePluralMerge(startTimer.counter, "\u0421\u0403\u0420\u00b5\u0420\u0454\u0421\u0453\u0420\u0405\u0420\u0491\u0421\u0453", "\u0421\u0403\u0420\u00b5\u0420\u0454\u0421\u0453\u0420\u0405\u0420\u0491\u0421\u2039", "\u0421\u0403\u0420\u00b5\u0420\u0454\u0421\u0453\u0420\u0405\u0420\u0491"))
                                .blank()
                                .blank()
                                .next("&f\u0420\u0459\u0420\u00b0\u0421\u0402\u0421\u201a\u0420\u00b0: &a" + arenaName)
                                .next("&f\u0420\u0452\u0420\u0406\u0421\u201a\u0420\u0455\u0421\u0402: &a" + arenaAuthor)
                                .blank()
                                .next("&eBlockHaven Server")
                                .build();
                    }

                    // minPlayers minus the current count is the number still missing; for example,
                    // a minimum of 4 with 1 joined shows 3.
                    return new EntryBuilder()
                            .blank()
                            .next("&f\u0420\ufffd\u0420\u0456\u0421\u0402\u0420\u0455\u0420\u0454\u0420\u0455\u0420\u0406: &e" + players.size() + "/" + maxPlayers)
                            .next("&f\u0420\u201d\u0420\u0455 \u0420\u0405\u0420\u00b0\u0421\u2021\u0420\u00b0\u0420\u00bb\u0420\u00b0 \u0420\u0455\u0421\u201a\u0421\u0403\u0421\u2021\u0421\u2018\u0421\u201a\u0420\u00b0: &e")
                            .next("&e" + UtilLang.choosePluralMerge(minPlayers - players.size(), "\u0420\u0455\u0421\u0403\u0421\u201a\u0420\u00b0\u0420\u00bb\u0421\u0403\u0421\u040f", "\u0420\u0455\u0421\u0403\u0421\u201a\u0420\u00b0\u0420\u00bb\u0420\u0455\u0421\u0403\u0421\u040a", "\u0420\u0455\u0421\u0403\u0421\u201a\u0420\u00b0\u0420\u00bb\u0420\u0455\u0421\u0403\u0421\u040a", "\u0420\u0451\u0420\u0456\u0421\u0402\u0420\u0455\u0420\u0454", "\u0420\u0451\u0420\u0456\u0421\u0402\u0420\u0455\u0420\u0454\u0420\u00b0", "\u0420\u0451\u0420\u0456\u0421\u0402\u0420\u0455\u0420\u0454\u0420\u0455\u0420\u0406"))
                            .blank()
                            .blank()
                            .next("&f\u0420\u0459\u0420\u00b0\u0421\u0402\u0421\u201a\u0420\u00b0: &a" + arenaName)
                            .next("&f\u0420\u0452\u0420\u0406\u0421\u201a\u0420\u0455\u0421\u0402: &a" + arenaAuthor)
                            .blank()
                            .next("&eBlockHaven Server")
                            .build();
                }

                // STARTING and STOPPING both fall through to this short board with only the player
                // count and the arena footer.
                return new EntryBuilder()
                        .blank()
                        .next("&f\u0420\ufffd\u0420\u0456\u0421\u0402\u0420\u0455\u0420\u0454\u0420\u0455\u0420\u0406: &e" + players.size() + "/" + maxPlayers)
                        .blank()
                        .blank()
                        .next("&f\u0420\u0459\u0420\u00b0\u0421\u0402\u0421\u201a\u0420\u00b0: &a" + arenaName)
                        .next("&f\u0420\u0452\u0420\u0406\u0421\u201a\u0420\u0455\u0421\u0402: &a" + arenaAuthor)
                        .blank()
                        .next("&eBlockHaven Server")
                        .build();

            }
        })

                .setUpdateInterval(4));
        boards.get(p).activate();
    }

    public void removeFromGame(Player p) {

        // The player is removed first, so the leave event listeners and the count checks below see
        // only the players who remain.
        players.remove(p);
        p.setInvulnerable(false);

        MinigamePlayerLeaveEvent leaveEvent = new MinigamePlayerLeaveEvent(Game.this, p);
        Bukkit.getPluginManager().callEvent(leaveEvent);

        if (isTeamMode) {
            UtilTeam.removePlayerFromTeam(p);
        }
        if (boards.containsKey(p)) {
            // remove hands back the stored board, which is then deactivated. The guard skips
            // players who have no board, such as a second removal of the same player.
            boards.remove(p).deactivate();
        }

        // With minPlayers of at least 1, an emptied game in WAITING only stops the countdown. The
        // last branch covers the other statuses but STOPPING, whose cleanup is already scheduled.
        if (players.size() < minPlayers && status.equals(GameStatus.WAITING)) {
            startTimer.stop();
            return;
        } else if (players.size() == 1 && status.equals(GameStatus.INGAME)) {
            Player lastPlayer = players.get(0);
            addWinner(lastPlayer);
            stop(GameRemovePlayerReason.GAME_END);
        } else if (players.size() < 1 && !status.equals(GameStatus.STOPPING)) {
            stop(GameRemovePlayerReason.PLAYER_LEAVE);
        }

    }

    public void setStatus(GameStatus status) {
        this.status = status;
    }

    public GameStatus getStatus() {
        return this.status;
    }

    public boolean isAllowedToDamage() {
        return canDamage;
    }

    public boolean isAllowedToBreakBlocks() {
        return canBreakBlocks;
    }

    public boolean isAllowedToPlaceBlocks() {
        return canPlaceBlocks;
    }

    public boolean isAllowedToLooseFoodLevel() {
        return canLooseFoodLevel;
    }

    public boolean isAllowedToDropItems() {
        return canDropItems;
    }

    public boolean isAllowedToPickupItems() {
        return canPickupItems;
    }

    public boolean isStarted() {
        // This is true only in INGAME, so it stays false during STARTING while start is still
        // teleporting players.
        return status.equals(GameStatus.INGAME);
    }

    public void addWinner(Player p) {
        winners.add(p);
    }

    public List<Player> getPlayers() {
        // Returns the live list, so changes made by a caller alter this game's membership and the
        // order that start uses.
        return players;
    }

    public void setDied(Player p, boolean value, String name) {
        // Stored under the key "died" as a GameMeta of the flag and the name; isDied reads it
        // back.
        UtilMeta.setPlayerMeta(p, "died", new GameMeta(value, name));
    }

    public boolean isDied(Player p) {
        // A player with no "died" meta counts as alive.
        if (UtilMeta.getPlayerMeta(p, "died") != null &&
                ((Boolean) UtilMeta.getPlayerMeta(p, "died").value())) {
            return true;
        }
        return false;
    }

    public void start() {

        // During teleporting the status is STARTING, so boards show the short layout and isStarted
        // returns false until the loop finishes.
        status = GameStatus.STARTING;

        // Clears the seasonal lobby structure that was loaded by build or by the last stop.
        UtilWorld.zeroPartOfWorld(lobby, "waitlobby_" + UtilDate.getSeason(UtilDate.getMonth()));
        // The round clock starts before the teleports, and stop halts it.
        stopTimer.start();

        // The loop runs once per team or once per player, and spawn point i goes to team i or
        // player i, so there must be at least that many spawn points. In solo mode the join cap
        // equals the spawn count.
        for (int i = 0; i < (isTeamMode ? UtilTeam.getTeams().size() : players.size()); i++) {

            Location spawnPoint = arenaSpawnList.get(i);

            if (isTeamMode) {
                GameTeam team = UtilTeam.getTeams().get(i);
                // All members of a team share one spawn point.
                for (Player player : team.players()) {
                    // The event fires before the player's state is reset and before the teleport.
                    MinigamePlayerTeleportToArenaEvent e = new MinigamePlayerTeleportToArenaEvent(Game.this, player);
                    Bukkit.getPluginManager().callEvent(e);
                    // Clearing velocity and fall distance keeps movement carried over from the
                    // lobby from affecting players when they arrive.
                    player.setVelocity(new Vector(0, 0, 0));
                    player.setHealth(player.getMaxHealth());
                    player.setInvulnerable(false);
                    player.setGameMode(arenaGM);
                    player.setFallDistance(0);
                    player.setFoodLevel(20);
                    player.setFireTicks(0);
                    player.teleport(spawnPoint);
                    UtilSound.playSoundWorld(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 4);
                }
            } else {
                // In solo mode a single player gets the same reset as in the team branch.
                Player player = players.get(i);
                MinigamePlayerTeleportToArenaEvent e = new MinigamePlayerTeleportToArenaEvent(Game.this, player);
                Bukkit.getPluginManager().callEvent(e);
                player.setVelocity(new Vector(0, 0, 0));
                player.setHealth(player.getMaxHealth());
                player.setInvulnerable(false);
                player.setGameMode(arenaGM);
                player.setFallDistance(0);
                player.setFoodLevel(20);
                player.setFireTicks(0);
                player.teleport(spawnPoint);
                UtilSound.playSoundWorld(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 4);
            }

        }

        // INGAME is set only after every player has been teleported; only from then on does
        // removeFromGame's last-player branch apply.
        status = GameStatus.INGAME;


    }

    /**
     * The status is STOPPING through the fireworks and the cleanup, so nobody joins a game that is
     * about to remove its players. It is set back to WAITING once the cleanup is done.
     */
    public void stop(GameRemovePlayerReason reason) {

        // Set first, so that from now on no branch of removeFromGame can call stop again.
        status = GameStatus.STOPPING;
        // The round clock halts at once, so the firework seconds are not counted.
        stopTimer.stop();

        // The task runs immediately and then every 20 ticks, about once a second; both the winner
        // fireworks and the cleanup happen inside it.
        new BukkitRunnable() {

            // counter counts the firework rounds played, and max is how many are played before
            // cleanup.
            int counter = 0;
            int max = 5;

            @Override
            public void run() {

                // With winners, runs at counter 0 to 4 each launch fireworks and return. The sixth
                // run clears the winners and falls through to cleanup, about five seconds after
                // stop. With no winners, cleanup happens on the first run.
                if (winners.size() > 0) {
                    if (counter == max) {
                        winners.clear();
                        cancel();
                    } else {
                        for (Player winner : winners) {
                            UtilFirework.playFirework(winner.getLocation(), FireworkEffect.builder()
                                    .withColor(Color.RED)
                                    .with(FireworkEffect.Type.BALL_LARGE)
                                    .build()
                            );
                        }
                        counter++;
                        return;
                    }
                }

                // cancel only prevents future runs; the rest of this run still carries out the
                // cleanup, once.
                cancel();
                // Resets the arena from the region mapped under arenaName at build, then restores
                // the waiting lobby structure.
                UtilWorld.restoreWorld(arenaName, lobby.getWorld());
                UtilWorld.loadPartOfWorld(lobby, "waitlobby_" + UtilDate.getSeason(UtilDate.getMonth()));

                // Each remaining player is put back into the lobby state: invulnerable, in the
                // lobby game mode, healed, fed and teleported to the lobby.
                for (Player player : players) {
                    MinigamePlayerTeleportToLobbyEvent e = new MinigamePlayerTeleportToLobbyEvent(Game.this, player);
                    Bukkit.getPluginManager().callEvent(e);
                    player.setVelocity(new Vector(0, 0, 0));
                    player.setInvulnerable(true);
                    player.setFallDistance(0);
                    player.setGameMode(lobbyGM);
                    player.setHealth(player.getMaxHealth());
                    player.setFoodLevel(20);
                    player.setFireTicks(0);
                    player.teleport(lobby);
                }

                // The status is still STOPPING here, so no removeFromGame call made on this game
                // during this step can schedule another stop.
                UtilGame.removeAllPlayersFromGame(Game.this, reason);

                // Team assignments are cleared only after the players are removed.
                UtilTeam.cleanup();

                // WAITING is set last, so the game shows as waiting only after the cleanup is
                // complete.
                status = GameStatus.WAITING;

            }

        }.runTaskTimer(Storage.plugin, 0, 20);

    }

}
