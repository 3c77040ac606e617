/*
 * Keeps the login panel in step with the shared GameClient.session: each run maps the session
 * stage, or 1 when there is no session, through PacketCodec.classify and rebuilds widgets only
 * when the stage differs from the panel's lastState. Several branches close the session and set it
 * to null, so the next run sees stage 1. Stage 11 hands off to finishLogin on the scheduler's
 * executor, which builds the game context and posts its UI changes back to the renderer. Stage 14
 * opens a confirmation dialog whose two buttons call pushPendingBytes and onLoadedCallback. Every
 * run ends with the check that unlocks the continue button at stage 8.
 */
package app.ui;

public final class StateUpdater implements Runnable {
    public final LoginPanel owner;

    public StateUpdater(LoginPanel owner) {
        this.owner = owner;
    }

    // Sends the login packet again while the session waits on the confirmation dialog
    public static void onLoadedCallback() {
        // Resends only while the stage is 15 or 16; case 14 of run sets 16 before showing the
        // dialog whose No action calls this, so that path always passes.
        NetworkSession session = GameClient.session;
        if(session != null) {
            GameConnection connection = session.socket;
            if(connection != null) {
                int type = session.stage;
                if(type == 15 || type == 16) {
                    // The packet is rebuilt from the session's stored message, label, enabled flag
                    // and callback, with true as its third argument.
                    connection.enqueue(new LoginPacket(session.message, session.label, true, session.enabled, session.callback));
                }
            }
        }

    }

    /**
     * Yes action of the stage 14 dialog: sends count bytes of session.data starting at
     * session.next, and does nothing when count is not positive or data is null or empty.
     */
    private void pushPendingBytes() {
        NetworkSession session = GameClient.session;
        if(session != null) {
            int count = session.count;
            byte[] pending;
            if(count > 0 && (pending = session.data) != null && pending.length > 0) {
                LoginPanel panel = this.owner;
                byte[] data = session.data;
                panel.sendData(session.next, count, data);
            }
        }

    }

    /**
     * Runs on the scheduler's executor after case 11 has set the stage to 14, and relies on
     * GameClient.session being non-null. The context is published as GameClient.gameHandle before
     * connecting, and success needs both a true result from connectWithRequest and a non-null
     * world.
     */
    private void finishLogin() {
        NetworkSession cache = GameClient.session;

        GameContext client = new GameContext(cache.current, cache.progress, cache.buffer);
        client.dialogs = this.owner.viewport;
        GameClient.gameHandle = client;
        boolean connected = ServerConnector.connectWithRequest(client)
                && GameClient.gameHandle.world != null;

        if(connected) {
            LoginPanel panel = this.owner;
            panel.viewport.closePanel(panel);
            GameClient.gameHandle.dialogs = this.owner.viewport;
            // The HUD of the world is built and attached on the renderer, over the entities' labels.
            Dialogs root = this.owner.viewport;
            // The lambda uses the viewport captured in root; the parent check keeps the labels
            // from being attached twice.
            ClientContext.renderer.post(() -> {
                if (GameClient.labels.parent != root) {
                    root.attachChild(GameClient.labels);
                }
                root.attachChild(root.hudScreen = new GameHud(root));
                // It covers the root, as Main's resize sizes the root's other layers, so its windows take the pointer.
                root.hudScreen.setSize(root.width, root.height);
            });
            // The session is closed and cleared here on the worker, so the next run reads stage 1;
            // clearing the inputs is posted to the renderer like the other widget changes.
            GameClient.session.closeConnection();
            GameClient.session = null;
            ClientContext.renderer.post(this::clearFields);
            return;
        }

        // Failure path: the session is read again, marked CONNECT_FAILED, and given progress -1
        // and an empty buffer.
        cache = GameClient.session;
        ConnectError error = ConnectError.CONNECT_FAILED;
        byte[] empty = new byte[0];
        cache.status = error;
        cache.progress = -1;
        cache.buffer = empty;
        // With CONNECT_FAILED as the status, stage 11 moves to 13, and the check below moves 12 or
        // 14 to 13, so the 14 set by case 11 ends at 13.
        if(cache.stage == 11) {
            if(error == ConnectError.REJECTED) {
                cache.stage = 12;
                cache.closeConnection();
            } else {
                cache.stage = 13;
            }
        }

        int stage;
        if(((stage = cache.stage) == 12 || stage == 14)
                && error != ConnectError.REJECTED) {
            cache.stage = 13;
        }

    }

    private void clearFields() {
        this.owner.nameInput.setText("", false);
        this.owner.passwordInput.setText("", false);
    }

    @Override
    public final void run() {
        // A missing session counts as stage 1, which is also the stage a run sees after any branch
        // has cleared the session.
        NetworkSession session = GameClient.session;
        int stage;
        if(session == null) {
            stage = 1;
        } else {
            stage = session.stage;
        }

        LoginPanel panel = this.owner;
        // Widgets change only when the stage changes, so dialogs and text are not repeated on
        // every run; the continue-button check at the end still runs each call.
        if(panel.lastState != stage) {
            panel.lastState = stage;
            // Branches on the classified stage rather than the raw one; results with no case here
            // change nothing.
            switch(PacketCodec.classify(stage)) {
                // Case 0 shows the server panel, hides the overlay and resets Logs.
                case 0:
                    this.owner.serverPanel.setVisible(true);
                    this.owner.loadingOverlay.setActive(false);
                    Logs.reset();
                    break;
                case 1:
                // Cases 1 and 6 end the session: they show a consent result or an error text,
                // restore the busy state and focus, then close and drop the session. They read
                // GameClient.session without a null check.
                case 6: {
                    boolean handled = false;
                    ConsentRequest request;
                    if((request = GameClient.session.request) != null) {
                        // Consent state ordinal 1 starts the consent flow, 2 shows dialog 2013
                        // followed by the CONSENT_ERROR text in parentheses, and any other state
                        // leaves handled false so the generic text below appears.
                        int state = request.getState().ordinal();
                        if(state != 1) {
                            if(state == 2) {
                                this.owner.viewport.showDialog(TextBuilder.appendEntry(2013, new StringBuilder(), " (")
                                        .append(ConnectError.CONSENT_ERROR.text).append(")").toString(), null);
                                handled = true;
                            }
                        } else {
                            Regulation regulation;
                            // A COPPA region only shows the regulation's text; any other region
                            // disposes an earlier consent screen, adds the new one as a child of
                            // the current root and then makes it the root.
                            if((regulation = Regulation.ofRegion(request.region)) == Regulation.COPPA) {
                                this.owner.viewport.showDialog(Strings4.get(regulation.textId), null);
                                handled = true;
                            } else {
                                Dialogs viewport = this.owner.viewport;
                                Widget previous;
                                if((previous = viewport.consentScreen) != null) {
                                    previous.dispose();
                                }

                                ConsentScreen screen;
                                viewport.consentScreen = screen = new ConsentScreen(viewport, request, regulation);
                                viewport.addChild(screen, viewport.getRoot());
                                viewport.setRoot(viewport.consentScreen);
                                handled = true;
                            }
                        }
                    }

                    NetworkSession current;
                    ConnectError status = (current = GameClient.session).status;
                    if(!handled) {
                        // Stage 7 formats the status key with the status code padded to width 2
                        // and appends the status text in parentheses.
                        if(stage == 7) {
                            String code = Matcher2.pad(current.statusCode, 2);
                            this.owner.viewport.showText(-1, Strings4.format(status.key, code) + " (" + GameClient.session.status.text + ")");
                        } else if(GameClient.pendingTask == null) {
                            this.owner.viewport.showText(-1, Strings4.get(ConnectError.CONNECTION_LOST.key));
                        } else {
                            this.owner.viewport.showText(-1, Strings4.get(ConnectError.RECONNECT_PENDING.key));
                        }
                    }

                    // A THROTTLED status delays setBusy(true) by 3000 ms instead of calling it at
                    // once.
                    if(status == ConnectError.THROTTLED) {
                        TaskScheduler.instance.scheduleDelayed(() -> this.owner.setBusy(true), 3000L);
                    } else {
                        this.owner.setBusy(true);
                    }

                    this.owner.statusLabel.setText(Strings4.get(1000));
                    if(!handled) {
                        LoginPanel focusPanel = this.owner;
                        // Focus goes to the name input unless the client is sandbox or mobile or
                        // the panel prefers the password, in which case it goes to the status
                        // label.
                        if(!GameClient.isSandboxOrMobile() && !focusPanel.preferPassword) {
                            Focus.setFocus(focusPanel.nameInput);
                        } else {
                            Focus.setFocus(focusPanel.statusLabel);
                        }
                    }

                    GameClient.session.closeConnection();
                    GameClient.session = null;
                    this.owner.mainPanel.setActive(false);
                    this.owner.loadingOverlay.setActive(false);
                    this.owner.retryPanel.setVisible(false);
                    break;
                }
                // Case 2 calls setBusy(false) and sets status text 1003.
                case 2:
                    this.owner.setBusy(false);
                    this.owner.statusLabel.setText(Strings4.get(1003));
                    break;
                // Case 7 shows the terms view with the session's url when kind is at least 1;
                // otherwise it shows an error dialog closed by a CloseSessionTask and returns,
                // skipping the continue-button check.
                case 7: {
                    NetworkSession cache;
                    if((cache = GameClient.session) != null && cache.kind >= 1) {
                        this.owner.tosView.setUrl(cache.url);
                        this.owner.mainPanel.setActive(false);
                        this.owner.serverPanel.setActive(false);
                        this.owner.retryPanel.setVisible(true);
                        this.owner.loadingOverlay.setActive(false);
                        break;
                    }
                    Dialogs.instance.showDialog("Error loading ToS.\n\nPlease seek support.", new CloseSessionTask());
                    return;
                }
                // Case 8 hides the panels; the continue button for stage 8 is handled after the
                // switch.
                case 8:
                    this.owner.mainPanel.setActive(false);
                    this.owner.serverPanel.setActive(false);
                    this.owner.retryPanel.setVisible(false);
                    this.owner.loadingOverlay.setActive(false);
                    break;
                // Case 9 rebuilds the part list: a header row, then one row per part except any
                // named PTS in any letter case.
                case 9: {
                    LoginPanel listPanel = this.owner;
                    NetworkSession partSession;
                    Part[] parts = (partSession = GameClient.session).parts;
                    int selectedId = partSession.offset;
                    listPanel.grid.clear();

                    TextLabel nameHeader = new TextLabel();
                    nameHeader.setText(Strings4.get(1010));
                    TextLabel stateHeader = new TextLabel();
                    stateHeader.setText(Strings4.get(1011));
                    TextLabel actionHeader = new TextLabel();
                    actionHeader.setText(Strings4.get(1012));
                    // Columns are proportional and rows come from createPair; each column starts
                    // with its header label.
                    ChildGroup columns = new ProportionalLayout(listPanel.grid).build();
                    Layout grid = listPanel.grid;
                    ChildGroup rows = ConnectorFactory.createPair(grid, grid);
                    ChildGroup nameColumn = ObjectFactory.create(grid, grid).addWidgets(nameHeader);
                    ChildGroup stateColumn = ObjectFactory.create(grid, grid).addWidgets(stateHeader);
                    ChildGroup actionColumn = ObjectFactory.create(grid, grid).addWidgets(actionHeader);
                    rows.add(listPanel.grid.makeRow(nameHeader, stateHeader, actionHeader));
                    Button selectedButton = null;
                    int length = parts.length;

                    for(int index = 0; index < length; ++index) {
                        Part part = parts[index];
                        if(!"PTS".equalsIgnoreCase(part.name)) {
                            Button button = new Button(Strings4.get(1000));
                            TextLabel nameLabel = new TextLabel();
                            nameLabel.setText(part.name);
                            String stateText;
                            // A part with no health gets text 1021. Otherwise hp above half of
                            // maxValue gets 1022, hp at maxValue 1023; for example, maxValue 100 and hp 60 gives 1022.
                            if(!part.hasHealth) {
                                stateText = Strings4.get(1021);
                            } else if(part.hp > part.maxValue * 0.5 && part.hp < part.maxValue) {
                                stateText = Strings4.get(1022);
                            } else if(part.hp >= part.maxValue) {
                                stateText = Strings4.get(1023);
                            } else {
                                // Reached when hp is at most half of maxValue; for example,
                                // maxValue 100 and hp 50 gives 1020.
                                stateText = Strings4.get(1020);
                            }

                            TextLabel stateLabel = new TextLabel();
                            stateLabel.setText(stateText);
                            nameColumn.addCell(nameLabel);
                            stateColumn.addCell(stateLabel);
                            actionColumn.addCell(button);
                            rows.add(listPanel.grid.makeRow(nameLabel, stateLabel, button));
                            button.setOnClick(new PartSelectAction(listPanel, part));
                            // Remembers the button of the part whose id equals the session's
                            // offset, for focusing once the grid is built.
                            if(part.id == selectedId) {
                                selectedButton = button;
                            }
                        }
                    }

                    // The columns are assembled only after the loop, once every cell has been
                    // added.
                    columns.add(nameColumn).add(stateColumn).add(actionColumn);
                    columns.build();
                    listPanel.grid.setLayout(columns);
                    listPanel.grid.setRootLayout(rows);
                    this.owner.mainPanel.setVisible(true);
                    this.owner.retryPanel.setVisible(false);
                    this.owner.serverPanel.setActive(false);
                    this.owner.loadingOverlay.setActive(false);
                    int top = this.owner.viewport.getContentTop();
                    int areaHeight = this.owner.viewport.getContentHeight();
                    Widget mainPanel = this.owner.mainPanel;
                    // Centres the main panel vertically in the content area and horizontally
                    // across the client width, offset by the viewport's inner x.
                    int y = PlacementUtil.centerOffset(areaHeight, mainPanel.height, 2, top);
                    mainPanel.setPosition(PlacementUtil.centerOffset(GameClient.clientHolder.getWidth(), mainPanel.width, 2, this.owner.viewport.getInnerX()), y);
                    if(selectedButton != null) {
                        Focus.setFocus(selectedButton);
                        // With autoRun set, the remembered button's activation handlers run
                        // immediately.
                        if(Flags.autoRun) {
                            ArrayUtil.runAll(selectedButton.action.onActivate);
                        }
                    }
                    break;
                }
                // Case 11 sets stage 14 before the worker starts, so finishLogin's failure path
                // sees 14 and moves it to 13.
                case 11: {
                    this.owner.mainPanel.setActive(false);
                    this.owner.viewport.setLoading(true);
                    GameClient.session.stage = 14;
                    TaskScheduler scheduler = TaskScheduler.instance;
                    Runnable task = this::finishLogin;
                    scheduler.executor.execute(task);
                    break;
                }
                // Case 12 closes and drops the session, shows the text for its status key and
                // restores the busy state after 3000 ms.
                case 12: {
                    this.owner.viewport.setLoading(false);
                    TaskScheduler.instance.scheduleDelayed(() -> this.owner.setBusy(true), 3000L);
                    this.owner.statusLabel.setText(Strings4.get(1000));
                    this.owner.mainPanel.setActive(false);
                    NetworkSession closing = GameClient.session;
                    ConnectError error = closing.status;
                    closing.closeConnection();
                    GameClient.session = null;
                    this.owner.viewport.showText(-1, Strings4.get(error.key));
                    break;
                }
                // Stage 16 is set before the dialog opens, which is what lets its No action resend
                // the login packet.
                case 14:
                    GameClient.session.stage = 16;
                    this.owner.viewport.showDialog(new ConfirmDialog2(Strings4.get(2020), this::pushPendingBytes, this.owner.statusLabel)
                            .setNoAction(StateUpdater::onLoadedCallback));
                    break;
                // Case 16 resets the name prompt unless it is hidden: flags 0 shows text 1034,
                // flags 2 shows 1038, and any other value rebuilds the grid with the title and
                // note fields and shows 1037.
                case 16: {
                    this.owner.mainPanel.setActive(false);
                    this.owner.serverPanel.setActive(false);
                    this.owner.retryPanel.setVisible(false);
                    NamePromptOverlay overlay;
                    if(!(overlay = this.owner.loadingOverlay).hidden) {
                        overlay.nameField.setText("", false);
                        overlay.nameField.setEnabled(true);
                        overlay.confirmButton.setEnabled(true);
                        NetworkSession noteSession;
                        if((noteSession = GameClient.session) != null) {
                            overlay.noteField.setText(noteSession.note, false);
                            byte flags;
                            if((flags = GameClient.session.flags) == 0) {
                                overlay.statusText.setText(Strings4.get(1034));
                            } else if(flags == 2) {
                                overlay.statusText.setText(Strings4.get(1038));
                            } else {
                                overlay.layoutGrid.clear();
                                ChildGroup titleRow = overlay.layoutGrid.makeRow(overlay.titleField);
                                ChildGroup noteRow = overlay.layoutGrid.makeRow(overlay.noteField);
                                Layout layoutGrid = overlay.layoutGrid;
                                layoutGrid.setLayout(ObjectFactory.create(layoutGrid, layoutGrid)
                                        .add(overlay.layoutGrid.cell(overlay.statusText))
                                        .add(overlay.layoutGrid.horizontal(titleRow, noteRow))
                                        .add(overlay.layoutGrid.cell(overlay.footer)));
                                Layout rootGrid = overlay.layoutGrid;
                                rootGrid.setRootLayout(ConnectorFactory.createPair(rootGrid, rootGrid)
                                        .add(overlay.layoutGrid.makeRow(overlay.statusText)).setPadding(20, 20, 20)
                                        .add(overlay.layoutGrid.makeRow(overlay.titleField, overlay.noteField))
                                        .add(overlay.layoutGrid.makeRow(overlay.footer)));
                                overlay.statusText.setText(Strings4.get(1037));
                            }
                        }

                        this.owner.loadingOverlay.setVisible(true);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // The continue button unlocks once the terms have been scrolled to the end
        LoginPanel checkPanel;
        Button continueButton;
        ScrollRange range;
        // Checked on every run: at stage 8, a disabled button is enabled once the scroll value
        // reaches its limit; an enabled button is left alone.
        if(stage == 8 && !(continueButton = (checkPanel = this.owner).continueButton).enabled
                && (range = checkPanel.scrollState.range).value == range.limit) {
            continueButton.setEnabled(true);
        }
    }
}
