package unnamed;

/**
 * Who can see a member.
 */
public interface MemberVisibility {
}
