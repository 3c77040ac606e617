/*
 * Builds a rigged 3D model at construction from one pack file. Entry 0 supplies the mesh and entry
 * 1 the skeleton, and entries 2 to 35 become the pieces handed to ActionBuilder. The entity's id
 * picks where the model is placed, and its variant picks the animation state. setLayers reacts
 * only when the first layer id is 382: it sends a directional request through session and installs
 * an auto-fire handler and listener.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class HeroPreview extends EntityList2 {

	public static final Matrix4 tempMatrix=new Matrix4();

	public WorldScreen session;
	public ActionDef model;

	public HeroPreview(TileGridLayout e,WorldScreen session){
		super(e);
		this.session=session;
		ModelData md;
		{
			RomBase rb=GameClient.loginState.rom;
			PackFile am=new PackFile(rb.getManager().getEntry("/a/1/3/0"));
			md=ModelData.parse(am.getEntry(0).getBuffer());
			ActorList pieces=new ActorList(36);
			// Entries 2–15 are read with ArchiveReader and entries 16–35 with ResourceArchive,
			// appended in entry order to a list sized for 36.
			for(int i=2;i<16;i++)
				pieces.add(ArchiveReader.read(am.getEntry(i).getBuffer()));
			for(int i=16;i<36;i++){
				ResourceArchive a=ResourceArchive.parse(am.getEntry(i).getBuffer());
				pieces.add(a);
			}

			ModelData ci=ModelData.parse(am.getEntry(1).getBuffer());
			model=ActionBuilder.getInstance().create(md.meshes[0],ci.skeleton,pieces,1.0F,true,false,false);
		}
		// The same offset goes to the transform, the node body and the node offset so they stay
		// aligned. Only ids 12 and 139 also rotate 90° about Y, through the shared static
		// tempMatrix, which is reset with idt() before use.
		switch(e.getId()){
			case 12:
			case 139:
				model.transform.setPosition(0.25f,-0.01f,2.125f);
				model.transform.rotate(Vector3.Y,90f);
				model.node.setTransform(tempMatrix.idt().rotate(Vector3.Y,90f));
				model.node.body.translate(0.25f,-0.01f,2.125f);
				model.node.offset.translate(0.25f,-0.01f,2.125f);break;
			case 137:
				model.transform.setPosition(2.125f,-0.01f,0.7f);
				model.node.body.translate(2.125f,-0.01f,0.7f);
				model.node.offset.translate(2.125f,-0.01f,0.7f);break;
			case 138:
				model.transform.setPosition(1.875f,-0.01f,0.5f);
				model.node.body.translate(1.875f,-0.01f,0.5f);
				model.node.offset.translate(1.875f,-0.01f,0.5f);break;
			default:
				model.transform.setPosition(2.125f,-0.01f,0.6f);
				model.node.body.translate(2.125f,-0.01f,0.6f);
				model.node.offset.translate(2.125f,-0.01f,0.6f);
		}
		// Attaching happens after the translations, so the node is joined with the offset body and
		// offset.
		model.node.attach(model.node.body,model.node.offset);
		addSprite(model);
		// pick the animation state shown for this entity type
		int g;
		switch(e.variant){
			case 27:
				g=10;break;
			case 51:
			case 90:
			case 92:
				g=12;break;
			case 91:
				g=13;break;
			case 131:
			case 132:
			case 133:
				g=16;break;
			case 159:
				g=22;break;
			case 251:
			case 252:
				g=11;break;
			case 318:
				g=8;break;
			case 320:
				g=9;break;
			case 366:
			case 369:
				g=18;break;
			case 372:
				g=19;break;
			case 375:
			case 379:
				g=20;break;
			default:
				g=0;
		}
		model.animationSpeed=0.25f;
		// State 0 is set before the variant's state g. For the default case g is 0, so the same
		// state is set twice.
		model.setState(0,true);
		model.setState(g,true);
	}

	@Override
	public final void setLayers(short[] layerIds){
		if(layerIds[0]==382){
			int f=0;
			Vector3 p=new Vector3();
			// The offsets repeat the constructor's table, except that the default y is 0. y is
			// then forced to 0.5 and the vector is scaled by 4, so (2.125, 0.5, 0.7) becomes (8.5,
			// 2, 2.8).
			switch(WorldMap.currentId()){
				case 12:
				case 139:
					p.set(0.25f,-0.01f,2.125f);
					f=0x3FFF;break;
				case 137:
					p.set(2.125f,-0.01f,0.7f);break;
				case 138:
					p.set(1.875f,-0.01f,0.5f);break;
				default:
					p.set(2.125f,0f,0.6f);
			}
			p.y=0.5f;
			p.scl(4f);
			AutoFireKeyHandler kh;
			// The active dialog and the queue listener share one handler instance.
			GameClient.gameHandle.activeDialog=kh=new AutoFireKeyHandler(this);
			session.onDirectional(false,(short)0,(short)f,8f,p.x,p.y,p.z,(short)36);
			session.queue.listener=new AutoFireListener(kh);
		}
	}
}
