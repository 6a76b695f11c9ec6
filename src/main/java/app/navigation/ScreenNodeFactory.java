/*
 * Turns a tree of NodeSpec entries into ScreenNode controllers. createNode dispatches on the
 * spec's node type and builds each controller with its presenter and helper objects; for stack,
 * tabs, side-menu, pager and wrapper nodes it first builds the children. Branches that need
 * options call parseOptions, which picks a context and lazily creates the shared resolver before
 * handing the JSON to ScreenOptions.parse. The public fields are read while nodes are built, so
 * they must be set before createNode is called.
 */
package app.navigation;

import android.app.Activity;
import android.content.ContextWrapper;


import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.t0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.HostCallback;
import component.ComponentController;
import component.ComponentPresenter;
import events.EventEmitter;
import external.ExternalComponentController;
import external.ExternalComponentPresenter;
import functions.NodeMapper;
import helpers.NavigationHelper;
import host.HostAdapter;
import host.ReactHost;
import menuoptions.SideMenuOptions;
import model.Options;
import node.ScreenNode;
import pager.PagerController;
import params.PropertyKey;
import params.StringValue;
import parsing.ByteUtils;
import presentation.Presenter;
import provider.ViewProvider;
import registry.Registry;
import sidemenu.SideMenuController;
import app.sidemenu.MainLayout;
import stack.StackController;
import stack.StackPresenter;
import stack.StackViewCreator;
import support.ControllerSupport;
import tabs.TabSelector;
import tabs.TabsController;
import tabs.TabsPresenter;
import tabs.TabsState;
import text.StringUtils;
import enums.NodeTypes;
import java.util.Objects;

public final class ScreenNodeFactory {
   public Activity activity;
   public EventEmitter eventEmitter;
   public Presenter presenter;
   /**
    * Maps a name to the android View used by external component nodes; a missing entry makes that
    * branch throw NullPointerException.
    */
   public Map viewsById;
   public ViewContextHolder resolver;
   /**
    * Passed as defaults to the holders and presenters built below; replacing this field affects
    * only nodes created afterwards.
    */
   public ScreenOptions defaultOptions = new ScreenOptions();
   public final ReactHost host;

   public ScreenNodeFactory(ReactHost host) {
      this.host = host;
   }

   public final ScreenNode createNode(NodeSpec spec) {
      ReactHost host = this.host;
      ReactContext context = host.getReactContext();
      // nodeType selects the branch, while the raw spec.type is kept for the error message in the
      // default case.
      int nodeType = NodeTypes.ordinal(spec.type);
      int index = 0;
      int type = spec.type;
      JSONObject data = spec.data;
      List children = spec.children;
      switch(nodeType) {
      // Leaf component: no children are read; the controller gets freshly parsed options and a
      // holder tied to defaultOptions.
      case 0: {
         String id = spec.id;
         String name = data.optString("name");
         Activity activity = this.activity;
         EventEmitter eventEmitter = this.eventEmitter;
         HostCallback callback = new HostCallback(host, 1);
         ScreenOptions options = this.parseOptions(spec.getOptions());
         Activity holderActivity = this.activity;
         ScreenOptions defaults = this.defaultOptions;
         ViewContextHolder holder = new ViewContextHolder(5, holderActivity, defaults);
         ComponentPresenter componentPresenter = new ComponentPresenter(defaults);
         return new ComponentController(activity, eventEmitter, id, name, callback, options, holder, componentPresenter);
      }
      case 1: {
         Options externalOptions = new Options();
         // With null data, name and props stay as Options() sets them.
         if (data != null) {
            StringValue name = ByteUtils.getText(data, "name");
            externalOptions.name = name;
            // externalOptions.name is already set when a name without a value aborts here with
            // RuntimeException.
            if (!name.hasValue()) {
               throw new RuntimeException("ExternalComponent must have a name");
            }

            JSONObject passProps;
            parse: {
               // A missing passProps key and one that is not a JSON object both end up as an empty
               // JSONObject; break parse skips that fallback once the object has been read.
               if (data.has("passProps")) {
                  try {
                     passProps = data.getJSONObject("passProps");
                     break parse;
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }

               passProps = new JSONObject();
            }

            externalOptions.props = passProps;
         }

         Activity activity = this.activity;
         EventEmitter eventEmitter = this.eventEmitter;
         String id = spec.id;
         ScreenOptions defaults = this.defaultOptions;
         ViewContextHolder holder = new ViewContextHolder(5, activity, defaults);
         android.view.View externalView = (android.view.View) this.viewsById.get(((PropertyKey) externalOptions.name).getValue());
         // Fails with NullPointerException when viewsById has no view registered under the parsed
         // name.
         Objects.requireNonNull(externalView);
         ReactHost reactHost = this.host;
         Presenter externalPresenter = new Presenter(context);
         ExternalComponentPresenter componentPresenter = new ExternalComponentPresenter();
         ScreenOptions options = this.parseOptions(spec.getOptions());
         return new ExternalComponentController(activity, eventEmitter, id, holder, externalOptions, reactHost, externalPresenter, componentPresenter, options, externalView);
      }
      // Stack: children are built recursively in list order before the StackController, so one
      // failing child aborts the whole stack.
      case 2: {
         Activity activity = this.activity;
         Presenter presenter = this.presenter;
         new ScreenOptions();
         Registry registry = new Registry();
         new ArrayList<>();
         com.horcrux.svg.k_2 stackState = new com.horcrux.svg.k_2();
         new ScreenOptions();
         StackViewCreator viewCreator = new StackViewCreator(activity);
         ArrayList childNodes = new ArrayList<>();
         for (NodeSpec child : (List<NodeSpec>) children) {
            childNodes.add(this.createNode(child));
         }

         EventEmitter eventEmitter = this.eventEmitter;
         ControllerSupport support = new ControllerSupport();
         String id = spec.id;
         ScreenOptions options = this.parseOptions(spec.getOptions());
         Activity presenterActivity = this.activity;
         // StackPresenter gets its own host-based callback, adapter and UI helper, apart from the
         // presenter field passed to the controller.
         HostCallback callback = new HostCallback(host, 2);
         HostAdapter hostAdapter = new HostAdapter(host);
         t0_2 uiHelper = new t0_2(host, 11);
         ViewProvider provider = new ViewProvider();
         ViewContextHolder providerHolder = new ViewContextHolder(4, presenterActivity, provider);
         ViewContextHolder contextHolder = new ViewContextHolder(presenterActivity);
         Registry presenterRegistry = new Registry();
         ScreenOptions defaults = this.defaultOptions;
         StackPresenter stackPresenter = new StackPresenter(presenterActivity, callback, hostAdapter, uiHelper, providerHolder, contextHolder, presenterRegistry, defaults);
         Activity holderActivity = this.activity;
         ScreenOptions holderDefaults = this.defaultOptions;
         ViewContextHolder holder = new ViewContextHolder(5, holderActivity, holderDefaults);
         return new StackController(activity, childNodes, eventEmitter, presenter, support, viewCreator, id, options, registry, stackPresenter, holder, stackState);
      }
      // Tabs: children are mapped through a NodeMapper bound to this factory. The same childNodes
      // list goes to TabSelector, ControllerSupport, TabsPresenter and the controller, and
      // tabsState is held by the TabSelector.
      case 3: {
         NodeMapper mapper = new NodeMapper(this);
         ArrayList childNodes = NavigationHelper.map((List) children, mapper);
         ScreenOptions defaults = this.defaultOptions;
         TabsState tabsState = new TabsState();
         TabSelector tabsHelper = new TabSelector(childNodes, defaults, tabsState);
         Activity activity = this.activity;
         EventEmitter eventEmitter = this.eventEmitter;
         Presenter presenter = this.presenter;
         ViewProvider provider = new ViewProvider();
         String id = spec.id;
         ScreenOptions options = this.parseOptions(spec.getOptions());
         Activity tabsActivity = this.activity;
         ScreenOptions tabsDefaults = this.defaultOptions;
         ViewContextHolder holder = new ViewContextHolder(5, tabsActivity, tabsDefaults);
         ControllerSupport support = new ControllerSupport(childNodes, tabsHelper, tabsDefaults);
         ViewProvider presenterProvider = new ViewProvider();
         ViewContextHolder contextHolder = new ViewContextHolder(tabsActivity);
         ScreenOptions presenterDefaults = this.defaultOptions;
         TabsPresenter tabsPresenter = new TabsPresenter(tabsActivity, childNodes, presenterProvider, contextHolder, presenterDefaults);
         return new TabsController(activity, childNodes, eventEmitter, presenter, provider, id, options, holder, support, tabsHelper, tabsPresenter);
      }
      // Side menu: the controller is created before its children so that each child can be given
      // it as parent.
      case 4: {
         Activity activity = this.activity;
         EventEmitter eventEmitter = this.eventEmitter;
         String id = spec.id;
         ScreenOptions options = this.parseOptions(spec.getOptions());
         com.horcrux.svg.k_2 menuState = new com.horcrux.svg.k_2();
         Activity holderActivity = this.activity;
         ScreenOptions defaults = this.defaultOptions;
         ViewContextHolder holder = new ViewContextHolder(5, holderActivity, defaults);
         SideMenuController sideMenu = new SideMenuController(activity, eventEmitter, id, options, menuState, holder);
         ScreenNode center = null;
         ScreenNode left = null;
         ScreenNode right = null;
         // Child types 5, 6 and 7 are the center, left and right parts of the side menu.
         for (NodeSpec child : (List<NodeSpec>) children) {
            int childType = NodeTypes.ordinal(child.type);
            // Any other child type throws; if two children share a type, the later one replaces
            // the earlier in the local variable, though both were built and parented.
            if (childType != 5) {
               if (childType != 6) {
                  if (childType != 7) {
                     throw new IllegalArgumentException("Invalid node type in sideMenu: ".concat(StringUtils.nameOf(child.type)));
                  }

                  right = this.createNode(child);
                  right.parent = sideMenu;
                  continue;
               }

               left = this.createNode(child);
               left.parent = sideMenu;
               continue;
            }

            center = this.createNode(child);
            center.parent = sideMenu;
         }

         // Center, left and right are each optional; an absent part leaves the layout untouched.
         if (center != null) {
            sideMenu.center = center;
            ((MainLayout) sideMenu.getView()).setCenter(sideMenu.center);
         }

         com.horcrux.svg.k_2 state = sideMenu.menuState;
         if (left != null) {
            sideMenu.left = left;
            MainLayout layout = (MainLayout) sideMenu.getView();
            ScreenNode leftNode = sideMenu.left;
            ScreenOptions menuOptions = sideMenu.options;
            // The left node's view goes into the layout's sideMenu container with params from
            // options.sideMenu.left and the value 3, and is recorded in menuState.b; the right one
            // below uses 5 and menuState.c.
            layout.sideMenu.addView(leftNode.getView(), MainLayout.createLayoutParams((SideMenuOptions) menuOptions.sideMenu.left, 3));
            state.b = sideMenu.left;
         }

         if (right != null) {
            sideMenu.right = right;
            MainLayout layout = (MainLayout) sideMenu.getView();
            ScreenNode rightNode = sideMenu.right;
            ScreenOptions menuOptions = sideMenu.options;
            layout.sideMenu.addView(rightNode.getView(), MainLayout.createLayoutParams((SideMenuOptions) menuOptions.sideMenu.right, 5));
            state.c = sideMenu.right;
         }

         return sideMenu;
      }
      // Wrapper types return only the node built from their first child; other children are
      // ignored, and an empty list fails at get(0).
      case 5:
         return this.createNode((NodeSpec)children.get(0));
      case 6:
         return this.createNode((NodeSpec)children.get(0));
      case 7:
         return this.createNode((NodeSpec)children.get(0));
      case 8: {
         ArrayList childNodes = new ArrayList<>();

         // Each child's options get its 0-based position as tab.index.
         for(; index < children.size(); ++index) {
            ScreenNode childNode = this.createNode((NodeSpec)children.get(index));
            childNode.options.tab.index = index;
            childNodes.add(childNode);
         }

         Activity activity = this.activity;
         EventEmitter eventEmitter = this.eventEmitter;
         String id = spec.id;
         // childrenHolder receives the same list that the PagerController gets.
         ViewContextHolder childrenHolder = new ViewContextHolder(6, activity, childNodes);
         ScreenOptions options = this.parseOptions(spec.getOptions());
         Activity holderActivity = this.activity;
         ScreenOptions defaults = this.defaultOptions;
         ViewContextHolder holder = new ViewContextHolder(5, holderActivity, defaults);
         return new PagerController(activity, eventEmitter, id, childNodes, childrenHolder, options, holder);
      }
      default:
         // Unknown types throw, naming the raw spec.type through StringUtils.nameOf.
         throw new IllegalArgumentException("Invalid node type: ".concat(StringUtils.nameOf(type)));
      }
   }

   public final ScreenOptions parseOptions(JSONObject optionsJson) {
      // Prefers the React context, then the activity, then a static fallback, so parsing still
      // gets a context when the first two are null.
      ContextWrapper context = this.host.getReactContext();
      if (context == null) {
         context = this.activity;
         if (context == null) {
            context = com.reactnativenavigation.b_2.c;
         }
      }

      // The resolver is created once and reused, so it stays bound to whichever context was picked
      // on the first call.
      if (this.resolver == null) {
         this.resolver = new ViewContextHolder(context);
      }

      return ScreenOptions.parse(context, this.resolver, optionsJson);
   }
}
