package app.ui;

/**
 * Every hook defaults to false, 0 or null, except accepts and the instanceof checks below.
 */
public class DefaultRules {

    // 이동 가능 여부 판단. 기본 구현: false
    public boolean canMove(Unit2 self, Entity target, byte map) {
        return false;
    }

    // 공격 가능 여부 판단. 기본 구현: Pickup 타입이면 true
    public boolean canAttack(Unit2 self, Entity target, byte ch, byte im) {
        return this instanceof Pickup;
    }

    // 교환 가능 여부 판단
    public boolean canSwap(Unit2 self, Unit2 targetId, Entity target, byte item) {
        return false;
    }

    // 엔티티 진입 시 호출
    public void onEnter(Entity entity, Unit2 unit) {
        // No-op
    }

    // 블로킹 여부 판단
    public boolean isBlocking(byte type) {
        return false;
    }

    // 비행 가능 여부 판단
    public boolean isFlying() {
        return false;
    }

    // 엔티티 진입 허용 여부
    public boolean allowsEntry() {
        // Portal, ItemDropEntity and Hazard subclasses deny entry, exit and stay respectively
        // without overriding these methods.
        return !(this instanceof Portal);
    }

    // 엔티티 진출 허용 여부
    public boolean allowsExit() {
        return !(this instanceof ItemDropEntity);
    }

    // 엔티티 머무름 허용 여부
    public boolean allowsStay() {
        return !(this instanceof Hazard);
    }

    // 솔리드 여부
    public boolean isSolid(byte type) {
        return false;
    }

    // 사용 가능 여부
    public boolean canUse(Unit2 self, Entity target, byte ch, byte item) {
        return false;
    }

    // 통과 가능 여부
    public boolean canPass(Unit2 self, Entity target, boolean ability) {
        return false;
    }

    // 매 틱 업데이트
    public void onStep(Unit2 delta, Entity pos, Renderer map, int A, int xs, int ys, int xw) {
        if (pos != null && pos instanceof ConfigState) {
            ConfigState state = (ConfigState) pos;
        }
    }

    // self 유닛이 hit 상태일 때 호출
    public void onHit(Unit2 self, Entity attacker, RenderQueue queue, BitSortedList animRng, OrbitCamera ch, float px, float py, float z) {
        // No-op
    }

    // 우선순위 반환
    public int getPriority(boolean ability) {
        return 0;
    }

    // 가중치 반환
    public float getWeight() {
        return 0.0f;
    }

    // 옵션 리졸브. 기본 구현: null
    public Unit2 resolve(Battle ch, Unit2 self, Unit2 target, byte cL) {
        return null;
    }

    // 비교
    public int compare(Unit2 self, Unit2 other) {
        return 0;
    }

    // 오픈 여부
    public boolean isOpen(byte count) {
        return false;
    }

    // 변형. 기본 구현: null
    public Unit2 transform(byte type, Unit2 A) {
        return null;
    }

    // visibility 판단
    public boolean isHidden(byte count) {
        return false;
    }

    // 수용 필터
    public boolean accepts(Entity el, byte A) {
        // The only hook that defaults to true.
        return true;
    }

    // 엔티티 인터페이스
    public MapAction getShape() {
        return null;
    }
}
