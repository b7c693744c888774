/*
 * Casts a travelling flame beam. After the reload check, onUse starts a repeating BukkitRunnable
 * that moves a centre point forward by one unit per run, draws a rotating ring of flame around it,
 * and hurts players near the ring points. Direction, pitch and yaw are fixed at cast time, so
 * turning afterwards does not steer the beam. The runnable is not a listener, so destructor does
 * not stop a beam already in flight.
 */
package custom.ssm.items;

import custom.api.features.UtilMeta;
import custom.api.features.UtilParticle;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilSound;
import custom.api.features.UtilVector;
import custom.api.features.UtilWeaponReload;
import custom.api.features.particles.ParticleType;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class MagmacubeFlameLaser implements SuperItem, Listener {

    UtilWeaponReload reload = new UtilWeaponReload(7);

    SSMKit kit;

    public MagmacubeFlameLaser(SSMKit kit) {
        Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
        this.kit = kit;
    }

    @Override
    public void onUse(final Player p) {
        if (reload.use(p, new WeaponReloadCheckCallback() {
            @Override
            public boolean isActual() {
                if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
                    return ((SSMKit)UtilMeta.getPlayerMeta(p, "ssmkit").value()).getKitName().equals(kit.getKitName());
                }
                return false;
            }
        })) {
            UtilSound.playSoundWorld(p.getLocation(), Sound.ENTITY_ENDERDRAGON_HURT, 1);
            new BukkitRunnable() {

                int circlePoints = 3;
                int rotationSpeed = 5;

                double radius = 0.7;

                Location startLoc = p.getEyeLocation();
                final Vector dir = p.getLocation().getDirection().normalize().multiply(1);
                // Pitch and yaw are converted from degrees to radians for the ring rotation below.
                final double pitch = (startLoc.getPitch() + 90.0f) * 0.017453292f;
                final double yaw = -startLoc.getYaw() * 0.017453292f;
                // With rotationSpeed at 5, the ring turns by about 0.1885 radians per run.
                double increment = 0.9424777960769379 / rotationSpeed;
                double circlePointOffset = 0;

                int beamLength = 60;
                // (60 + 2) / 2 is integer division giving 31, so the radius shrinks by 0.7 / 31,
                // about 0.0226, per run. It drops below zero after about 31 runs, well before
                // beamLength counts down from 60.
                double radiusShrinkage = radius / ((beamLength + 2) / 2);

                @Override
                public void run() {
                    // cancel only stops later runs; the rest of this run still draws and deals
                    // damage.
                    if (!startLoc.getBlock().getType().equals(Material.AIR)) cancel();

                    beamLength--;
                    if (beamLength < 1) cancel();

                    for (int i = 0; i < circlePoints; i++) {
                        double x = radius * Math.cos(2 * Math.PI * i / circlePoints + circlePointOffset);
                        double z = radius * Math.sin(2 * Math.PI * i / circlePoints + circlePointOffset);

                        Vector vec = new Vector(x, 0, z);
                        UtilVector.rotateAroundAxisX(vec, pitch);
                        UtilVector.rotateAroundAxisY(vec, yaw);

                        // The centre is shifted to a ring point for the particle and the player
                        // search, then shifted back by the matching subtract so the next point
                        // starts from the centre.
                        startLoc.add(vec);

                        UtilParticle.spawnParticle(p.getWorld(), ParticleType.FLAME, startLoc, 0, dir.getX(), dir.getY(), dir.getZ(), 0.5);

                        // Each ring point searches on its own, so a player near several points is
                        // hit once per point. Each hit deals 1.5 damage, 30 fire ticks and
                        // knockback from the caster's current position.
                        for (Player target : UtilPlayer.getNearbyPlayers(startLoc, 3, 3, 3)) {
                            if (!p.equals(target)) {
                                UtilPlayer.knockback(target, p.getLocation(), 2, 0.15);
                                target.damage(1.5);
                                target.setFireTicks(30);
                            }
                        }

                        startLoc.subtract(vec);
                    }

                    // The smoke is drawn one step ahead and the step is then undone; the final add
                    // advances the centre by dir for the next run.
                    startLoc.add(dir);
                    UtilParticle.spawnParticle(p.getWorld(), ParticleType.SMOKE_LARGE, startLoc, 0, dir.getX(), dir.getY(), dir.getZ(), 0.5);
                    startLoc.subtract(dir);
                    radius -= radiusShrinkage;
                    if (radius < 0) cancel();
                    circlePointOffset += increment;
                    if (circlePointOffset >= 2 * Math.PI) circlePointOffset = 0;
                    startLoc.add(dir);
                }
            }.runTaskTimer(SSM.plugin, 0, 0);
        }
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }

}
