// Stand-in school server (see SchoolServer): the endpoints of area J, screens behind the hubs (jobs 88-94).
package com.syvenor.admininstrator.lele8teach.server;

final class HubEndpoints {

    private HubEndpoints() {
    }

    static void register(final SchoolServer s) {
    }
}
