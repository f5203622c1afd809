// Fails after the other VipJobsTest methods in one JVM (VipWindow 58 stays transitioning); passes alone. A method of VipJobsTest.
	@Test
	public void coinsStoreListsThePacksAndAnUnpaidPackAddsNoCoins() throws Exception {
		driver.signIn("elena@example.com", "elena1234");
		driver.openMenu(R.id.iq);
		awaitTopPage(com.dorratec.profile.ProfileWindow.class);
		tap(top().getPageData().view.findViewById(R.id.dl));
		VipWindow store = (VipWindow) awaitTopPage(VipWindow.class);
		awaitText(store.getPageData().view, "500 coins");
		// the pack's buy button
		View pack = awaitText(store.getPageData().view, "100 coins");
		while (!(pack instanceof VipProductItem)) {
			pack = (View) pack.getParent();
		}
		for (View button : JobDriver.findAll(pack, View.class)) {
			if (button.hasOnClickListeners()) {
				tap(button);
				break;
			}
		}
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.storeRecords(100005).size() == 1;
			}
		});
		settle();
		assertEquals(10, server.coins(100005));
	}

