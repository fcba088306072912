// Stand-in school server (see SchoolServer): the endpoints of area G, home-school (jobs 54-59).
package com.syvenor.admininstrator.lele8teach.server;

final class HomeSchoolEndpoints {

    private HomeSchoolEndpoints() {
    }

    static void register(final SchoolServer s) {
    }
}
