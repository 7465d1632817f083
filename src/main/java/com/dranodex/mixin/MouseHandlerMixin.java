/*
 * Runs ModeCycleHandler first on every scroll, giving it the window and the vertical offset only.
 */
package com.dranodex.mixin;

import com.dranodex.client.ModeCycleHandler;

import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 滚轮事件处理早期交给 ModeCycleHandler；它返回 true 时取消原版滚轮处理。
 */
@Mixin(MouseHandler.class)
public class MouseHandlerMixin {

    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void dranodex$onScroll(long window, double xOffset, double yOffset, CallbackInfo ci) {
        // Cancelling at HEAD skips all of the vanilla scroll handling, which is why a consumed
        // Shift+scroll leaves the hotbar slot unchanged.
        if (ModeCycleHandler.onScrollIntercept(window, yOffset)) {
            ci.cancel();
        }
    }
}
