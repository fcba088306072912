// Stand-in school server (see SchoolServer): the endpoints of area E, teaching resources, video and cameras (jobs 40-48).
package com.syvenor.admininstrator.lele8teach.server;

final class ResourceEndpoints {

    private ResourceEndpoints() {
    }

    static void register(final SchoolServer s) {
    }
}
