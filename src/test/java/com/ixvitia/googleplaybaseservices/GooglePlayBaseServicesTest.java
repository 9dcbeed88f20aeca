package com.ixvitia.googleplaybaseservices;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GooglePlayBaseServicesTest extends GameTest {
    @Test
    public void startChecksPlayGamesSignIn() {
        assertFalse(start().baseServices.IsAuthenticated());
        deviceAccount();
        assertTrue(start().baseServices.IsAuthenticated());
    }
}
