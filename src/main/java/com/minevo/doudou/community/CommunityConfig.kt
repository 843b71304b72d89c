/*
 * Declares an empty class with no members or behaviour.
 */
package com.minevo.doudou.community

class CommunityConfig
