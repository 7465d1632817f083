package com.dranodex.handler;

import com.dranodex.config.DranoDexConfig;
import com.dranodex.mode.MiningMode;
import com.dranodex.network.ServerMiningMode;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shared vein scanner: BFS flood-fill (or area box) for SHAPELESS, pure positional
 * (shape) scan for TUNNEL / SQUARE / STAIRS.
 */
public final class VeinScanner {

    private VeinScanner() {}

    /** Always scan using the global server config mode (single source of truth). */
    public static List<BlockPos> scan(Level level, BlockPos origin, BlockState state, Player player) {
        // This overload ignores the per-player mode and always uses the config mode.
        return scan(level, origin, state, player, DranoDexConfig.miningMode);
    }

    public static List<BlockPos> scan(Level level, BlockPos origin, BlockState state, Player player,
                                      MiningMode mode) {
        // Null or air yields an empty list, so callers never break anything for it.
        if (state == null || state.isAir()) return List.of();
        // A null mode falls back to the shapeless flood fill.
        if (mode == null) mode = MiningMode.SHAPELESS;
        return switch (mode) {
            case SHAPELESS -> scanShapeless(level, origin, state, player);
            case SMALL_TUNNEL -> scanTunnel(level, origin, state, player, 1);
            case LARGE_TUNNEL -> scanTunnel(level, origin, state, player, 3);
            case SMALL_SQUARE -> scanSquare(level, origin, state, player);
            case MINING_TUNNEL -> scanStairs(level, origin, state, player, -1);
            case ESCAPE_TUNNEL -> scanStairs(level, origin, state, player, +1);
        };
    }

    /** Get the server-synced mode for a player (falls back to config). Safe on server. */
    public static MiningMode modeFor(Player player) {
        if (player == null) return DranoDexConfig.miningMode;
        MiningMode m = ServerMiningMode.get(player.getUUID());
        return m != null ? m : DranoDexConfig.miningMode;
    }

    /** Six adjacent directions (up, down, horizontal) — used for tree chopping. */
    private static final Direction[] TREE_DIRS = {
        Direction.UP, Direction.DOWN,
        Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST
    };

    // ---- shapeless / area -------------------------------------------------

    private static List<BlockPos> scanShapeless(Level level, BlockPos origin, BlockState originState, Player player) {
        Block originBlock = originState.getBlock();
        // Tree mode: only when enabled AND the origin is a log block. Then only
        // face-adjacent logs of the same block connect.
        boolean treeMode = DranoDexConfig.veinTreeMode && originState.is(BlockTags.LOGS);
        int maxBlocks = DranoDexConfig.veinMaxBlocks;

        // AREA mode (ignored for tree mode, which needs BFS adjacency)
        if (DranoDexConfig.veinAreaMode && !treeMode) {
            return scanArea(level, origin, originBlock, treeMode, player, maxBlocks);
        }

        // BFS flood-fill
        int maxRadius = DranoDexConfig.veinMaxRadius;
        // Both arrays hold the six face directions, so only face-adjacent blocks are connected,
        // never diagonal ones.
        Direction[] dirs = treeMode ? TREE_DIRS : Direction.values();
        Set<Long> visited = new HashSet<>();
        List<BlockPos> targets = new ArrayList<>();
        Queue<BlockPos> queue = new ArrayDeque<>();
        // The origin is marked visited but never added to targets, since vanilla already broke it.
        visited.add(origin.asLong());
        queue.add(origin);

        while (!queue.isEmpty() && targets.size() < maxBlocks) {
            BlockPos current = queue.poll();
            for (Direction dir : dirs) {
                if (targets.size() >= maxBlocks) break;
                BlockPos next = current.relative(dir);
                // Distance always measured from origin to prevent runaway in large veins
                if (next.distManhattan(origin) > maxRadius) continue;
                // Cells are marked before matching, so a non-matching cell is tested once. It also
                // blocks the fill from passing through it.
                if (!visited.add(next.asLong())) continue;
                if (matches(level, next, originBlock, treeMode, player)) {
                    targets.add(next);
                    queue.add(next);
                }
            }
        }
        return targets;
    }

    private static List<BlockPos> scanArea(Level level, BlockPos origin, Block originBlock, boolean treeMode, Player player, int maxBlocks) {
        // Checks a full cube whose blocks need not touch. r = 2 gives 125 cells, 124 after
        // excluding the origin.
        int r = DranoDexConfig.veinAreaRadius;
        List<BlockPos> all = new ArrayList<>();
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    BlockPos next = origin.offset(dx, dy, dz);
                    if (matches(level, next, originBlock, treeMode, player)) all.add(next);
                }
        // Sorting nearest-first means the cap keeps the closest matches. The sort is stable, so
        // ties keep loop order.
        all.sort(Comparator.comparingInt(p -> p.distManhattan(origin)));
        // The returned list may be a view of the larger list.
        return all.size() <= maxBlocks ? all : all.subList(0, maxBlocks);
    }

    // ---- tunnel / square --------------------------------------------------

    /**
     * TUNNEL: a (size × size) cross-section extended along the view horizontal
     * direction. size=1 → 1×1, size=3 → 3×3.
     * The cross-section is perpendicular to forward; height is vertical, width is
     * the horizontal cross axis.
     */
    private static List<BlockPos> scanTunnel(Level level, BlockPos origin, BlockState originState, Player player, int size) {
        // dist 0 is the origin's own slice. Size 3 with depth 5 checks 45 cells, at most 44
        // besides the origin.
        int maxDepth = DranoDexConfig.tunnelDepth;
        Direction forward = horizontalForward(player);
        Direction right = forward.getClockWise();   // cross axis (horizontal)
        Direction up = Direction.UP;                 // height axis (vertical)

        // size 1 gives half 0, a single column; size 3 gives half 1, a 3×3 slice.
        int half = size / 2;
        List<BlockPos> targets = new ArrayList<>();
        for (int dist = 0; dist < maxDepth; dist++) {            // forward depth
            for (int dy = -half; dy <= half; dy++) {               // vertical extent
                for (int dz = -half; dz <= half; dz++) {           // horizontal cross extent
                    BlockPos next = origin.relative(forward, dist)
                                          .relative(up, dy)
                                          .relative(right, dz);
                    if (next.equals(origin)) continue; // origin already broken by vanilla
                    if (!matchesShape(level, next, player)) continue;
                    targets.add(next);
                }
            }
        }
        return targets;
    }

    /**
     * SQUARE: a 3×3 plane centered on the block.
     * - Looking mostly horizontal (pitch small): plane is vertical, spanned by the
     *   horizontal left/right axis and global up → faces forward.
     * - Looking mostly vertical (pitch large): plane is horizontal, spanned by the
     *   forward and left/right axis → a top/bottom face.
     */
    private static List<BlockPos> scanSquare(Level level, BlockPos origin, BlockState originState, Player player) {
        List<BlockPos> targets = new ArrayList<>();
        Direction forward = horizontalForward(player);
        // Pitch under 45° either way counts as looking sideways and gives a vertical plane.
        boolean horizontalView = Math.abs(player.getXRot()) < 45f;

        Direction up = Direction.UP;
        Direction right = forward.getClockWise();

        for (int a = -1; a <= 1; a++) {          // one axis -1..1
            for (int b = -1; b <= 1; b++) {      // other axis -1..1
                BlockPos next;
                if (horizontalView) {
                    // 3x3 plane spanned by global up (vertical) and horizontal right
                    next = origin.relative(up, a).relative(right, b);
                } else {
                    // 3x3 plane spanned by horizontal forward and horizontal right
                    next = origin.offset(forward.getStepX() * a, 0, forward.getStepZ() * a)
                                 .offset(right.getStepX() * b, 0, right.getStepZ() * b);
                }
                if (next.equals(origin)) continue;
                if (matchesShape(level, next, player)) targets.add(next);
            }
        }
        return targets;
    }

    /**
     * STAIRS: forward move + height step per depth, 2 blocks high.
     * dyStep = -1 → mining tunnel (descend)
     * dyStep = +1 → escape tunnel (ascend)
     */
    private static List<BlockPos> scanStairs(Level level, BlockPos origin, BlockState originState, Player player, int dyStep) {
        int maxDepth = DranoDexConfig.tunnelDepth;
        Direction forward = horizontalForward(player);
        List<BlockPos> targets = new ArrayList<>();
        for (int step = 0; step < maxDepth; step++) {
            // Each step moves one block forward and shifts height by dyStep.
            int y = step * dyStep;
            for (int dx = 0; dx <= 1; dx++) {              // 2-wide in the forward direction
                for (int dy = 0; dy <= 1; dy++) {          // 2-high vertically
                    // Step s covers forward cells s and s+1, so neighbouring steps share a cell
                    // (with dyStep -1, forward 1 at height 0 is in steps 0 and 1); it is listed once.
                    BlockPos next = origin.relative(forward, step + dx).offset(0, y + dy, 0);
                    if (next.equals(origin) || targets.contains(next)) continue;
                    if (matchesShape(level, next, player)) targets.add(next);
                }
            }
        }
        return targets;
    }

    private static Direction horizontalForward(Player player) {
        // Yaw is snapped to the nearest horizontal direction, so diagonal views pick one axis.
        return Direction.fromYRot(player.getYRot());
    }

    /** Pure geometric match: not air or liquid, and breakable by the player. */
    private static boolean matchesShape(Level level, BlockPos pos, Player player) {
        BlockState state = level.getBlockState(pos);
        // Liquids are never returned, so shapes do not try to break water or lava.
        if (state.isAir() || state.getBlock() instanceof LiquidBlock) return false;
        return canBreak(level, pos, state, player);
    }

    // ---- matching & permission -------------------------------------------

    private static boolean matches(Level level, BlockPos pos, Block originBlock, boolean treeMode, Player player) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        if (state.getBlock() instanceof LiquidBlock) return false;

        // In either mode only the exact origin block matches, whatever its state properties, such
        // as log axis.
        if (treeMode) {
            if (!state.is(BlockTags.LOGS)) return false;
            // Only the same log block, so touching trees of other species are not dragged in
            if (state.getBlock() != originBlock) return false;
        } else {
            if (state.getBlock() != originBlock) return false;
        }
        return canBreak(level, pos, state, player);
    }

    private static boolean canBreak(Level level, BlockPos pos, BlockState state, Player player) {
        // Unbreakable blocks (bedrock, barriers, etc.) have negative hardness
        if (state.getDestroySpeed(level, pos) < 0) return false;
        // Respect spawn protection, world border and game-mode build restrictions
        if (!level.mayInteract(player, pos)) return false;
        // Game-mode rules such as adventure or spectator block the cell.
        if (player instanceof ServerPlayer sp
                && player.blockActionRestricted(level, pos, sp.gameMode.getGameModeForPlayer())) return false;
        // Per config: if a correct tool is required and we lack it, stop the vein here
        if (DranoDexConfig.veinRequireCorrectTool && state.requiresCorrectToolForDrops()) {
            if (!player.getMainHandItem().isCorrectToolForDrops(state)) return false;
        }
        return true;
    }
}
