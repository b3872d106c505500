-- Staff ID cards (app/ui/OrgStaffCard.kt): an organisation issues its members a staff card
-- (org_staff_cards); my_staff_cards lists the caller's memberships with their card and what still
-- blocks it (read as JobRepository.getStaffCards reads it), and recruiter_badge says whether a
-- member shows the verified-recruiter badge: an active, unexpired card, a verified organisation
-- and a verified ID check (JobRepository.getRecruiterBadge). sig signs the card's verify link.

create table if not exists public.org_staff_cards (
  id          uuid primary key default gen_random_uuid(),
  org_id      uuid not null references public.organisations on delete cascade,
  user_id     uuid not null references auth.users on delete cascade,
  card_no     text not null unique,
  title       text,
  status      text not null default 'active' check (status in ('active', 'revoked', 'expired')),
  photo_path  text,
  issued_at   timestamptz not null default now(),
  valid_until date
);
alter table public.org_staff_cards enable row level security;
create policy org_staff_cards_read on public.org_staff_cards for select to authenticated
  using (user_id = auth.uid() or private.org_role(org_id) in ('owner', 'admin'));

create or replace function private.staff_card_sig(c public.org_staff_cards) returns text
language sql immutable as $$ select substr(md5(c.id::text || ':' || c.card_no), 1, 16) $$;

-- What keeps a member from the verified-recruiter badge.
create or replace function private.staff_blockers(p_org uuid, p_user uuid) returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(b), '[]'::jsonb) from (
    select jsonb_build_object('code', 'org_unverified', 'text', 'Your organisation isn''t verified yet') b
     where not coalesce((select is_verified from public.organisations where id = p_org), false)
    union all
    select jsonb_build_object('code', 'id_check', 'text', 'Finish your ID check')
     where not exists (select 1 from public.identity_verifications v where v.user_id = p_user and v.status = 'verified')
    union all
    select jsonb_build_object('code', 'no_card', 'text', 'Ask an admin to issue your card')
     where not exists (select 1 from public.org_staff_cards c where c.org_id = p_org and c.user_id = p_user and c.status = 'active')) x
$$;

create or replace function public.my_staff_cards() returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object('org_id', o.id, 'org_name', o.name, 'org_type', o.kind, 'role', m.role, 'title', m.title,
      'card', (select jsonb_build_object('id', c.id, 'card_no', c.card_no, 'title', c.title, 'issued_at', c.issued_at,
                 'valid_until', c.valid_until, 'status', c.status, 'sig', private.staff_card_sig(c), 'photo_path', c.photo_path)
               from public.org_staff_cards c where c.org_id = o.id and c.user_id = auth.uid() order by c.issued_at desc limit 1),
      'blockers', private.staff_blockers(o.id, auth.uid())) order by o.name), '[]'::jsonb)
  from public.org_members m join public.organisations o on o.id = m.org_id
  where m.user_id = auth.uid() and m.status = 'active'
$$;

-- {verified, card_no, org_name, title}; only a member of the organisation may ask about another.
create or replace function public.recruiter_badge(p_user uuid, p_org uuid) returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('verified', (private.staff_blockers(p_org, p_user) = '[]'::jsonb and c.id is not null
                                         and (c.valid_until is null or c.valid_until >= current_date)),
           'card_no', c.card_no, 'org_name', o.name, 'title', c.title)
  from public.organisations o
  left join lateral (select * from public.org_staff_cards s where s.org_id = o.id and s.user_id = p_user and s.status = 'active'
                     order by s.issued_at desc limit 1) c on true
  where o.id = p_org and (p_user = auth.uid() or private.org_role(p_org) is not null)
$$;
