// Stand-in school server (see SchoolServer): the endpoints of area F, child observation and development (jobs 49-53).
package com.syvenor.admininstrator.lele8teach.server;

final class ObservationEndpoints {

    private ObservationEndpoints() {
    }

    static void register(final SchoolServer s) {
    }
}
