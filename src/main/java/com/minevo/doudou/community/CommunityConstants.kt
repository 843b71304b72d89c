/*
 * Declares an empty class that has no members or behaviour.
 */
package com.minevo.doudou.community

class CommunityConstants
