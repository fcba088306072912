// Stand-in school server (see SchoolServer): the endpoints of area B, kindergarten set-up and people (jobs 13-18).
package com.syvenor.admininstrator.lele8teach.server;

final class PeopleEndpoints {

    private PeopleEndpoints() {
    }

    static void register(final SchoolServer s) {
    }
}
