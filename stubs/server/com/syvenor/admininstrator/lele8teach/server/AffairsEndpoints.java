// Stand-in school server (see SchoolServer): the endpoints of area H, kindergarten affairs and materials (jobs 60-78).
package com.syvenor.admininstrator.lele8teach.server;

final class AffairsEndpoints {

    private AffairsEndpoints() {
    }

    static void register(final SchoolServer s) {
    }
}
