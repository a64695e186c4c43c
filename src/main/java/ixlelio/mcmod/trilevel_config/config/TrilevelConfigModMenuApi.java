/*
 * Declares a ModMenuApi implementation that overrides none of its methods, keeping every default.
 */
package ixlelio.mcmod.trilevel_config.config;

import com.terraformersmc.modmenu.api.ModMenuApi;

@SuppressWarnings("deprecation")
public final class TrilevelConfigModMenuApi implements ModMenuApi {
}
