// Stand-in school server (see SchoolServer): the endpoints of area D, featured teaching (jobs 33-39).
package com.syvenor.admininstrator.lele8teach.server;

final class FeaturedEndpoints {

    private FeaturedEndpoints() {
    }

    static void register(final SchoolServer s) {
    }
}
