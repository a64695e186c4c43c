// Stand-in for Mod Menu's ModMenuApi: the "modmenu" entrypoint; every member has a default.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
}
